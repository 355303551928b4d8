/*
 * Runs the submit step for NewPasswordViewModel. A token that fails the password pattern shows
 * WrongPassword and sends nothing. Otherwise the status becomes Cancelled, authClient receives
 * email, password and token, and handleResult takes the result.
 */
package app.auth2

/** Validates the entered password and sends the new-password request. */
class SubmitCoroutine(
    private val viewModel: NewPasswordViewModel,
    private val email: String,
    private val password: String,
) {

    suspend operator fun invoke() {
        // token holds the typed new password, while the constructor's password holds the reset
        // token.
        if (!ValidationPatterns.PASSWORD_REGEX.matches(viewModel.token)) {
            viewModel.stateLive.setValue(AuthFormState(
                listOf<AuthFormItem>(AuthFormItem.WrongPassword(null))))
        } else {
            val cancelled: AuthOutcome = AuthOutcome.Cancelled
            val result = with(viewModel) {
                currentStatus = cancelled
                statusLive.setValue(cancelled)
                authClient.executeUnsafeSuspend(email, password, token)
            }
            with(viewModel) {
                handleResult(result)
            }
        }
    }
}
