/*
 * Forwards the enabled flag to the view model's subscription setter.
 */
package app.ui.screens

import app.viewmodel2.SettingsViewModel

private suspend fun SettingsRefreshCoroutine(refresher: SettingsViewModel, enabled: Boolean) {
    refresher.setSubscriptionFlag(enabled)
}
