/*
 * Loads the friend-vote list for an id passed as the first parameter and turns the remote result
 * into a FriendVoteList: a friends rating, friends' status events plus the current user's own
 * status, sorted by EventLogComparator.
 */
package app.evletia

import app.api.RemoteDataSource
import app.core.UseCase
import app.extension.toIntString
import app.model.FriendVoteList
import com.cytavio.api.cytavio.entities.StatusEventEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.cytavio.kinoriumapp.domain.entities.Rating
import com.cytavio.kinoriumapp.domain.entities.RatingType
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import entitymapper.*

class GetFriendVoteListInteractor(private val repository: RemoteDataSource): UseCase<FriendVoteList>() {
    override suspend fun doExecute(vararg params: Any?): FriendVoteList {
        // The cast throws if params is empty or its first element is not an Int.
        repository.getFriendVoteList(params[0] as Int).run {
            // A count containing "+" is kept as it is; any other count goes through toIntString,
            // and a null count becomes "".
            val avr = Rating(RatingType.FRIENDS, averageRating, averageRatingCount.takeIf {
                it?.contains("+") == true
            } ?: this.averageRatingCount?.toIntString() ?: "")

            // Friend entries whose event mapping returns null are dropped, and the user's own
            // entry is added only when its effectiveStatus is non-null.
            return FriendVoteList(avr, (list
                .filterIsInstance<StatusEventEntity>()
                .mapNotNull {  StatusEvent(it.movie?.mapMovieListItem(false, false, false, false, null, null, false, false), it.event.mapToEventLog() ?: return@mapNotNull null, it.user?.mapUserProfile()) } +
                    listOfNotNull(user?.let(::mapUserData)?.takeIf { it.effectiveStatus != null }?.run { StatusEvent(null, this, null)}))
                    .sortedWith(EventLogComparator()), hasMore, count)
        }
    }
}
