package app.auth2

import app.auth4.LoginContinuation

class LoginSubmitAction(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() =
            with(viewModel) {
                // Passes null as the third argument. handleResult turns the result into UI state.
                val result = with(repository.userUpdater.execute(
                        LoginContinuation(login, password, null))){
                    this
                }
                handleResult(result)
            }
}
