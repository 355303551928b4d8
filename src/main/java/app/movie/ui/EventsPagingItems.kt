package app.movie.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.viewmodel.EventListViewModel
import f6.d0_2

class EventsPagingItems(
    private val titleResId: Int?,
    private val navigator: d0_2
) : (LazyListScope, Int, Any?, () -> Unit) -> Unit {
    /**
     * Emits one lazy-list item per paging entry. Keys come from the event id so items keep their
     * state across reloads. Status and critic entries get separate content types so each layout is
     * reused only for its own kind.
     */
    override fun invoke(pagingLazyColumn: LazyListScope, index: Int, item: Any?, eventsItem: () -> Unit) {
        // Throws ClassCastException if the paging source yields anything but a ListItem.
        val t = item as EventListViewModel.ListItem
        // Any other ListItem subtype emits nothing at all.
        when (t) {
            is EventListViewModel.ListItem.StatusItem -> {
                pagingLazyColumn.item(
                    key = t.event.event.id,
                    contentType = "statusEvent",
                    content = composableLambdaInstance(
                        1749764427,
                        true,
                        StatusEventBody(t, titleResId, navigator, eventsItem)
                    )
                )
            }

            is EventListViewModel.ListItem.CriticItem -> pagingLazyColumn.item(
                key = t.data.event.id,
                contentType = "criticEvent",
                content = composableLambdaInstance(
                    -1276642238,
                    true,
                    CriticEventBody(t, navigator, eventsItem)
                )
            )

            else -> {}
        }
    }
}
