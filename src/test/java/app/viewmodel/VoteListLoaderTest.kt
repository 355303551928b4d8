package app.viewmodel

import androidx.paging.PagingSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.WithStandInServer
import app.viewmodel.VoteListLoader.VoteListItem
import com.cytavio.kinoriumapp.domain.entities.RatingType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Friends' votes on a movie (getFriendVoteList) as the vote list's loader lists them. */
@RunWith(RobolectricTestRunner::class)
class VoteListLoaderTest : WithStandInServer() {

    @Test
    fun listsTheFriendsRatingThenTheirVotesAndTheUsersOwn() = runBlocking {
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        // Koin builds the loader with the movie id as its only parameter.
        val loader = GlobalContext.get().get<VoteListLoader> { parametersOf(101) }
        val page = loader.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false))
        val items = (page as PagingSource.LoadResult.Page).data

        val rating = (items[0] as VoteListItem.RatingItem).rating
        assertEquals(RatingType.FRIENDS, rating.type)
        // Every row after the first must be a status event; a header or any other row type here
        // fails the cast and the test.
        val votes = items.drop(1).map { (it as VoteListItem.StatusEventItem).statusEvent }
        // Bob (followed by Alice) voted 7; Alice's own vote comes without a user and gets hers.
        assertEquals(setOf(7, 9), votes.map { it.event.rating }.toSet())
        assertTrue(votes.any { it.user?.id == 2 })
        assertEquals(1, votes.single { it.event.rating == 9 }.user?.id)
    }
}
