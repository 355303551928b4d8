/*
 * Builds a coroutine block that, once launched, passes the enabled flag to the news email
 * subscription setter.
 */
package app.ui.screens

import app.viewmodel.NotificationSettingsViewModel
import kotlinx.coroutines.CoroutineScope

internal fun SettingsToggleCoroutine(viewModel: NotificationSettingsViewModel, enabled: Boolean): suspend CoroutineScope.() -> Unit = {
    viewModel.setNewsEmailSubscribed(enabled)
}
