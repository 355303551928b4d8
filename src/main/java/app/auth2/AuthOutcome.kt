/*
 * Final outcome of an auth submit, which the view model publishes.
 */
package app.auth2

sealed class AuthOutcome {
    object Idle : AuthOutcome()
    object Cancelled : AuthOutcome()

    data class Error(val message: String? = null) : AuthOutcome()
    object Success : AuthOutcome()
}
