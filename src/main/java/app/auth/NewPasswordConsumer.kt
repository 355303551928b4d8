/*
 * Acts as a consumer selected by kind. Kind 0 stores the incoming token on NewPasswordFragment's
 * view model and builds a one-field form marking the token filled or empty.
 */
package app.auth

import app.authstate.FieldState
import app.authstate.FormState
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.NewPasswordFragment

internal class NewPasswordConsumer(
    private val kind: Int,
    private val owner: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as NewPasswordFragment
                val viewModel = fragment.viewModel
                val token = value as String?
                viewModel.token = token!!
                val form = FormState(
                    mutableListOf(
                        if (token.isNotEmpty()) FieldState.FieldFilled
                        else FieldState.FieldEmpty
                    )
                )
                // The form is posted only when it is not equal to the stored state, so a repeated
                // token with the same emptiness posts nothing new.
                if (form != viewModel.currentState) {
                    viewModel.currentState = form
                    viewModel.stateLive.postValue(form)
                }
            }
            else -> (owner as o6.l_2).b.h(null)
        }
    }
}
