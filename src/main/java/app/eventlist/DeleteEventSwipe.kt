package app.eventlist

import android.content.Context
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.auth4.UserManager
import app.compose.commentItem
import app.eventlist.ui.UserStatusEvent
import app.viewmodel.EventListViewModel.ListItem

/**
 * The event row that is dragged: the event's comment row (commentItem) with its movie; the
 * signed-in user's own events get no menu and no reply.
 */
class DeleteEventSwipe(
    private val eventItem: ListItem,
    private val context: Context,
    private val userManager: UserManager,
    private val navigator: NavController
) : @Composable (BoxScope, AnchoredDraggableState<Boolean>) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope, state: AnchoredDraggableState<Boolean>) {
        val event = (eventItem as ListItem.StatusItem).data
        val statusEvent = remember(event) { UserStatusEvent.UserStatusEventFactory.create(event, context) }
        commentItem(statusEvent, true, event.user?.id == userManager.userId, navigator)
    }

}
