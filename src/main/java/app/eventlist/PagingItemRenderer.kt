package app.eventlist

import androidx.compose.foundation.lazy.LazyListScope
import app.auth4.UserManager
import androidx.navigation.NavController
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.domain.entities.StatusEvent

/**
 * Adds at most one lazy item per ListItem. Hidden, deleted and null items add nothing.
 */
class PagingItemRenderer(
    private val hiddenEvents: UserManager,
    private val presentationMode: PresentationMode,
    private val onItemClick: (StatusEvent) -> Unit,
    private val listScope: NavController
) : (LazyListScope, Int, ListItem?, () -> Unit) -> Unit {

    override fun invoke(
        scope: LazyListScope,
        index: Int,
        rawItem: ListItem?,
        parent: () -> Unit
    ) {

        // Events the user has hidden are not added to the list.
        if (rawItem is ListItem.StatusItem && hiddenEvents.hiddenEventIds.value.contains(rawItem.data.event.id)) {
            return
        }

        val item = rawItem

        when (item) {
            is ListItem.StatusItem -> {

                // Deleted status items are skipped like hidden ones.
                if (item.deleted) {
                    return
                }

                when (presentationMode) {
                    PresentationMode.POSTER -> {
                    }

                    PresentationMode.LIST -> {
                        // Each key starts with a prefix for its item kind, so keys of different
                        // kinds never match.
                        scope.item(
                            key = "movie-${item.data.movie?.id}",
                            content = { MovieListItemContent(listScope, item, hiddenEvents, parent)(this) }
                        )
                    }

                    PresentationMode.EVENT -> {
                        // Keyed by event id, so each status event keeps its own item state.
                        scope.item(
                            key = "statusEvent-${item.data.event.id}",
                            content = { DeleteEventItem(hiddenEvents, item, parent, onItemClick, listScope)(this) }
                        )
                    }
                }
            }

            is ListItem.CriticItem -> {
                scope.item(
                    key = "criticEvent-${item.data.movie.id}-${item.data.critic.id}",
                    content = { CriticEventItem(item, listScope, parent)(this) }
                )
            }

            is ListItem.MovieRow -> {
                // The key lists the event ids of the row. Events with ids 1, 2 and a missing entry
                // give "movierow-[1, 2, null]".
                scope.item(
                    key = "movierow-${item.data.map { it?.event?.id }}",
                    content = { MovieRowContent(listScope, item, hiddenEvents, parent)(this) }
                )
            }

            // A null item adds nothing.
            null -> {}
        }
    }
}
