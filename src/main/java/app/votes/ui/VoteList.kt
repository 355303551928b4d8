package app.votes.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import app.compose.PagingLazyColumn
import app.di.ServiceLocator
import app.core.ErrorReporter
import app.eventlist.ui.ErrorContent
import app.model.User
import app.viewmodel.VoteListLoader.VoteListItem
import app.viewmodel.VoteListLoader.VoteListItem.RatingItem
import app.viewmodel.VoteListLoader.VoteListItem.StatusEventItem
import kotlinx.coroutines.flow.Flow

/**
 * Renders RatingItem as the summary header and StatusEventItem as a user row.
 */
@Composable
fun VoteList(
    pagerFlow: Flow<PagingData<VoteListItem>>,
    moiId: Int?,
    onUserClick: (User) -> Unit,
    onReload: () -> Unit
) {
    PagingLazyColumn(
        pagingData = pagerFlow,
        tag = "voteList",
        onError = {
            item(key = "errorContent") {
                ErrorContent(onReload)
            }
        },
        callbacks = remember(onReload) {
            // Rebuilt only when onReload changes, so the same callbacks object survives
            // recomposition.
            VoteListCallbacks(
                onReload = onReload
            )
        },
        item = { index, item, onItemDisplayed ->
            when (item) {
                is RatingItem -> {
                    // The fixed key "summary" means a second RatingItem would repeat a key, which
                    // lazy lists reject.
                    stickyHeader(key = "summary") {
                        RatingSummary(item.rating)
                        onItemDisplayed()
                    }
                }

                is StatusEventItem -> {
                    val user = item.statusEvent.user
                    // Keys come from userId, so a null user gives "user-null". Two events from one
                    // user would share a key.
                    val key = "user-${user?.userId}"
                    stickyHeader(key) {
                        UserVoteItem(
                            item.statusEvent,
                            isOwner = moiId == user?.userId,
                            onUserClick
                        )
                        onItemDisplayed()
                    }
                }

                else -> {
                    // Unknown item types are reported and add nothing to the list.
                    ServiceLocator.get(ErrorReporter::class.java)
                        .exception(NotImplementedError("Unknown item $item at index $index"))
                }
            }
        })
}
