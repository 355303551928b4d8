/*
 * Renders a status event as a row that can be dragged to reveal a delete confirmation behind it.
 * The row's face comes from DeleteEventSwipe and the background from DeleteEventConfirmation,
 * which receives onDeleteRequest. onConfirmed is called after the row is composed.
 */
package app.eventlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth4.UserManager
import androidx.navigation.NavController
import app.ui3.AnchoredDraggableItem
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.StatusEvent

class DeleteEventItem(
    private val userManager: UserManager,
    private val eventItem: ListItem,
    private val onConfirmed: () -> Unit,
    private val onDeleteRequest: (StatusEvent) -> Unit,
    private val navigator: NavController
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // This scope is handed to the confirmation background, and it is cancelled when this item
        // leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val alertTitle = stringResource(id = R.string.status_alert_confirm_to_delete)
        // The user is collected with the lifecycle, so the drag check below recomposes when the
        // current user changes.
        val user = userManager.userState.collectAsStateWithLifecycle()
        // eventItem must be a ListItem.StatusItem; any other subtype makes this cast throw.
        val statusEvent = (eventItem as ListItem.StatusItem).data
        // Only events without an owner or owned by the current user can be dragged.
        with(scope) { AnchoredDraggableItem(
            enabled = statusEvent.user == null || statusEvent.user?.id == user.value.id,
            modifier = Modifier.animateItem(),
            background = { DeleteEventConfirmation(coroutineScope, context, alertTitle, onDeleteRequest, eventItem)(this, it) },
            content = { DeleteEventSwipe(eventItem, context, userManager, navigator)(this, it) },
        ) }
        onConfirmed()
    }

}
