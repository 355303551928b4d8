/*
 * Acts as a consumer selected by kind. Kind 0 renders NewPasswordFragment's NewPassword component
 * from the posted FormState and the current status, and it throws when that state is null.
 */
package app.auth

import app.authstate.FormState
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.NewPasswordFragment

class NewPasswordResultConsumer(
    private val kind: Int,
    private val owner: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as NewPasswordFragment
                (owner as NewPasswordFragment).host?.setComponentAsync(
                    fragment.NewPassword(
                        (value as FormState?)!!,
                        fragment.viewModel.status,
                    )
                )
            }
            else -> (owner as o6.x2_2).f(null)
        }
    }
}
