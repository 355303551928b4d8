package app.auth2

class LoginSubmitAction(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() =
            with(viewModel) {
                // handleResult turns the result into UI state.
                val result = with(repository.login(login, password)){
                    this
                }
                handleResult(result)
            }
}
