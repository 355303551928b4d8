/*
 * Feeds paged vote-list items into PagingList and maps each item type to lazy-list content: a
 * RatingItem becomes a sticky header with RatingSummary, a StatusEventItem becomes a UserVoteItem
 * row, and any other type is reported as an error without adding content. Both a load error and an
 * empty list show ErrorPlaceholder wired to onReload.
 */
package app.votes.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import app.compose3.PagingList
import app.di.ServiceLocator
import app.core.ErrorReporter
import app.eventlist.ui.ErrorPlaceholder
import app.model.User
import app.viewmodel.VoteListLoader.VoteListItem
import app.viewmodel.VoteListLoader.VoteListItem.RatingItem
import app.viewmodel.VoteListLoader.VoteListItem.StatusEventItem
import kotlinx.coroutines.flow.Flow

@Composable
fun VoteList(
    pagerFlow: Flow<PagingData<VoteListItem>>,
    moiId: Int?,
    onUserClick: (User) -> Unit,
    onReload: () -> Unit
) {
    // Each item added below calls onItemDisplayed right after its content is composed.
    PagingList(
        pagerFlow = pagerFlow,
        tag = "voteList",
        errorContent = {
            item(key = "errorContent") {
                ErrorPlaceholder(onReload)
            }
        },
        emptyContent = remember(onReload) {
            // remember keyed on onReload keeps one VoteListCallbacks instance across
            // recompositions and creates a new one only when the reload lambda changes.
            VoteListCallbacks(
                onReload = onReload
            )
        },
        itemContent = { index, item, onItemDisplayed ->
            when (item) {
                is RatingItem -> {
                    stickyHeader(key = "summary") {
                        RatingSummary(item.rating)
                        onItemDisplayed()
                    }
                }

                is StatusEventItem -> {
                    val user = item.statusEvent.user
                    // The key is built from the user id, so a user without one gets the key
                    // user-null.
                    val key = "user-${user?.id}"
                    item(key = key) {
                        UserVoteItem(
                            item.statusEvent,
                            isOwner = moiId == user?.id,
                            onUserClick
                        )
                        onItemDisplayed()
                    }
                }

                else -> {
                    // Unknown item types are reported with their index through the ErrorReporter
                    // from ServiceLocator.
                    ServiceLocator.get(ErrorReporter::class.java)
                        .exception(NotImplementedError("Unknown item $item at index $index"))
                }
            }
        })
}
