/*
 * Implements one callback whose integer kind picks among three unrelated handlers. Kind 0 packs a
 * value read from the target into a Long and wraps it. Kind 1 passes parts of the response,
 * together with the target listener, to a helper and returns what the helper returns. Any other
 * kind stores the typed email on the forgot-password view model and rebuilds the form items.
 */
package app.wrappers

import app.auth2.AuthFormItem
import app.auth2.AuthFormState
import app.wrappers.y1_2
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.ForgotPasswordFragment

/** Shared one-argument callback; [kind] selects how the input is handled. */
class FieldUpdateHandler1(val kind: Int, val target: Any?) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val slider = target as y1_2
                // Rounded value as x in the high 32 bits, y = 0 in the low bits
                val packed = (ao.a_2.b(slider.e.value).toLong() shl 32) or (0L and 0xffffffffL)
                return v3.l_2(packed)
            }
            1 -> {
                val listener = target as zl.b_2
                val response = result as nm.c_2
                return om.a_2.a(response.d(), response.coroutineContext, qm.v0_2.a(response), listener)
            }
            else -> {
                val fragment = target as ForgotPasswordFragment
                val viewModel = fragment.viewModel
                val email = result as String
                viewModel.email = email
                val items = ArrayList<AuthFormItem>()
                // When vq.t_2.F accepts the email, the form shows EmailEmpty; for every other
                // string it shows EmailEntered. The submit button always comes after it.
                items.add(if (!vq.t_2.F(email)) AuthFormItem.EmailEntered else AuthFormItem.EmailEmpty)
                items.add(AuthFormItem.SubmitButton)
                // List equality compares elements, so a keystroke that yields the same two items
                // publishes nothing.
                if (viewModel.state.items != items) {
                    val state = AuthFormState(items)
                    viewModel.state = state
                    viewModel.stateData.i(state)
                }
                return Unit
            }
        }
    }
}
