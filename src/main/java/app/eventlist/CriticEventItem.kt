/*
 * Renders a critic list item as a status event component, passing true and the navigator, then
 * calls onDismissed each time the item composes.
 */
package app.eventlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.compose.StatusEventComponent
import app.viewmodel.EventListViewModel.ListItem

class CriticEventItem(
    private val eventItem: ListItem,
    private val navigator: NavController,
    private val onDismissed: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // eventItem must be a ListItem.CriticItem; any other subtype makes this cast throw
        // ClassCastException.
        StatusEventComponent((eventItem as ListItem.CriticItem).data, true, navigator)
        onDismissed()
    }

}
