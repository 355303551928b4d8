package app.movie.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.viewmodel.EventListViewModel
import androidx.navigation.NavController

class EventsPagingItems(
    private val userId: Int?,
    private val navigator: NavController?,
    private val listName: String,
) : (LazyListScope, Int, Any?, () -> Any?) -> Unit {
    /**
     * Emits one lazy-list item per paging entry. Keys come from the list's name and the event id so
     * items keep their state across reloads, and an event in both of the page's lists (a friend's
     * public vote) has a key in each. Status and critic entries get separate content types so each layout is
     * reused only for its own kind.
     */
    override fun invoke(pagingLazyColumn: LazyListScope, index: Int, item: Any?, eventsItem: () -> Any?) {
        // Throws ClassCastException if the paging source yields anything but a ListItem.
        val t = item as EventListViewModel.ListItem
        // Any other ListItem subtype emits nothing at all.
        when (t) {
            is EventListViewModel.ListItem.StatusItem -> {
                pagingLazyColumn.item(
                    key = listName + t.data.event.id,
                    contentType = "statusEvent",
                    content = ratingItem(t, userId, navigator) { eventsItem() }
                )
            }

            is EventListViewModel.ListItem.CriticItem -> pagingLazyColumn.item(
                key = listName + t.data.critic.id,
                contentType = "criticEvent",
                content = actionItem(t, navigator) { eventsItem() }
            )

            else -> {}
        }
    }
}
