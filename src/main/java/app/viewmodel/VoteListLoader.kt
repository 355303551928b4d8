/*
 * Loads friends' votes on an item as a list for a PagingViewModel. The list starts with one rating
 * row built from the overall rating. A row follows for each StatusEvent among the returned items,
 * and entries of other types are left out.
 */
package app.viewmodel

import android.os.Parcelable
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.paging.PagedList
import app.evletia.GetFriendVoteListInteractor
import app.model.FriendVoteList
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.domain.entities.Rating
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import kotlinx.parcelize.Parcelize

class VoteListLoader(
    private val itemId: Int,
    remoteDataSource: RemoteDataSource,
    private val currentUserProvider: UserManager
) : PagingViewModel<VoteListLoader.VoteListItem>() {

    private val voteSource: GetFriendVoteListInteractor =
        GetFriendVoteListInteractor(remoteDataSource)

    override suspend fun load(page: Int): ApiDataResult<PagedList<VoteListItem>> {
        val result: ApiDataResult<FriendVoteList> = voteSource.getResult(itemId)
        return if (result.isSuccess && result.data != null) {
            val friendVoteList: FriendVoteList = result.data!!
            val items: MutableList<VoteListItem> = mutableListOf(VoteListItem.RatingItem(friendVoteList.overallRating))
            // Events without a user are assigned the current user from userState. For example, two
            // StatusEvents, one without a user, plus one other entry give three rows: the rating
            // and the two events.
            val voteItems = friendVoteList.items.filterIsInstance<StatusEvent>().map { it.copy(user = it.user ?: currentUserProvider.userState.value) }.map(VoteListItem::StatusEventItem)
            items.addAll(voteItems)
            ApiDataResult.success(PagedList(items, friendVoteList.hasMore, friendVoteList.totalCount))
        } else {
            // A success without data also ends here and is returned as a failure carrying the
            // source's error.
            ApiDataResult.failure(result.error)
        }
    }

    sealed class VoteListItem : Parcelable {
        @Parcelize
        class RatingItem(val rating: Rating) : VoteListItem()

        @Parcelize
        class StatusEventItem(val statusEvent: StatusEvent) : VoteListItem()
    }
}
