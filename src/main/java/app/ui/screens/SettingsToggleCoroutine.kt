package app.ui.screens

import app.viewmodel.NotificationSettingsViewModel

/**
 * Suspends until the view model has stored the toggle state.
 */
internal suspend fun SettingsToggleCoroutine(viewModel: NotificationSettingsViewModel, enabled: Boolean) {
    viewModel.setNewsEmailSubscribed(enabled)
}
