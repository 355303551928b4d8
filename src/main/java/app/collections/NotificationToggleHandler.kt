package app.collections

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.NotificationSettingsViewModel
import app.ui.screens.SettingsToggleCoroutine

internal class NotificationToggleHandler(private val viewModel: NotificationSettingsViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; invoke
        // returns without waiting.
        viewModel.viewModelScope.launch(block = SettingsToggleCoroutine(viewModel, enabled))
    }
}
