/*
 * PagingContentHandler adds one lazy item keyed "emptyContent" that shows EmptyContentItem wired
 * to onClick. NotificationToggleHandler launches SettingsToggleCoroutine on the view model's scope
 * with the new enabled value for each toggle, returning before it finishes.
 */
package app.collections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel.NotificationSettingsViewModel
import app.ui.screens.SettingsToggleCoroutine

internal class PagingContentHandler(private val onClick: () -> Unit) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "emptyContent") {
            EmptyContentItem(onClick)
        }
    }
}

internal class NotificationToggleHandler(private val viewModel: NotificationSettingsViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        viewModel.viewModelScope.launch(block = SettingsToggleCoroutine(viewModel, enabled))
    }
}
