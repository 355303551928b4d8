/*
 * Acts as a zero-argument function whose branch is picked by kind. Kind 0 validates the
 * forgot-password email and then either posts the invalid form or starts the reset request,
 * returning Unit. Any other kind builds headers from owner and returns builder.l().
 */
package app.auth

import app.authstate.FieldState
import app.authstate.FormState
import app.authstate.SubmitState
import app.authstate.Validators
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.ForgotPasswordFragment

internal class AuthSupplier(
    private val kind: Int,
    private val owner: Any,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = (owner as ForgotPasswordFragment).viewModel
                val currentEmail = viewModel.email
                val items = mutableListOf<FieldState>()
                items.add(
                    if (currentEmail.isNotBlank()) FieldState.FieldFilled
                    else FieldState.FieldEmpty
                )
                // The list always holds two entries, filled/empty first and valid/invalid second;
                // a false result from Validators.emailPattern.c gives FieldInvalid(null).
                items.add(
                    if (!Validators.emailPattern.c(currentEmail)) FieldState.FieldInvalid(null)
                    else FieldState.FieldValid
                )
                val nextForm = FormState(items)
                viewModel.form = nextForm

                // A form with errors is only republished. Otherwise status becomes Loading and is
                // posted before the use case runs, and the use case's callback result goes to
                // handleResult.
                if (nextForm.isAnyErrorField) {
                    viewModel.stateLive.postValue(nextForm)
                } else {
                    viewModel.status = SubmitState.Loading
                    viewModel.statusLive.postValue(
                        viewModel.status
                    )
                    viewModel.passwordUseCase.execute(arrayOf<Any>(viewModel.email)) { result ->
                        viewModel.handleResult(result)
                    }
                }
            }

            else -> {
                val content = owner as tm.e_2
                val builder = qm.n0_2(0)
                val original = content.a
                // The predicate drops Content-Length in any letter case; all other names pass.
                xm.o0_2.b(builder, original.c()) { name, _ ->
                    !name.equals("Content-Length", ignoreCase = true)
                }
                builder.c("Content-Encoding", content.b.name)
                val vary = original.c().b("Vary")
                // Appends to an existing Vary value, so "Origin" becomes "Origin,
                // Accept-Encoding"; with no Vary the value is just "Accept-Encoding".
                builder.c("Vary", vary?.plus(", Accept-Encoding") ?: "Accept-Encoding")
                return builder.l()
            }
        }
        return Unit
    }
}
