package app.ui.screens

import app.auth2.RegistrationViewModel

class SettingsLoadCoroutine(
    val viewModel: RegistrationViewModel
) : suspend () -> Unit {

    /**
     * Runs in the caller's coroutine and suspends until submit returns.
     */
    override suspend fun invoke() {
        viewModel.submit()
    }
}
