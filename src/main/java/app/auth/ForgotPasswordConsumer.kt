/*
 * Acts as a one-argument consumer selected by kind. Kind 0 re-renders ForgotPasswordFragment with
 * the posted FormState and the view model's current status, and it throws if the posted state is
 * null.
 */
package app.auth

import app.authstate.FormState
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.ForgotPasswordFragment

internal class ForgotPasswordConsumer(
    private val kind: Int,
    private val owner: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as ForgotPasswordFragment
                val state = value as FormState?
                fragment.host?.setComponentAsync(
                    fragment.ForgotPassword(state!!, fragment.viewModel.status)
                )
            }

            else -> u2.r1_2.a_2.w(
                value as u2.r1_2.a_2,
                owner as u2.r1_2,
                0,
                0,
            )
        }
    }
}
