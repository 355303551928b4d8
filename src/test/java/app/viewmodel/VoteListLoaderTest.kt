package app.viewmodel

import androidx.paging.PagingSource
import app.api.ApiService
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.StandInServer
import app.viewmodel.VoteListLoader.VoteListItem
import com.cytavio.domain.entities.Status
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The friends' votes block of the movie page: the friends' average rating first, then the votes of
 * the people the signed-in user follows.
 */
@RunWith(RobolectricTestRunner::class)
class VoteListLoaderTest {

    @Test
    fun listsTheFriendsRatingThenTheirVotes() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        users.login("bob", "bob-pass")
        ServiceLocator.get(ApiService::class.java).setMovieStatus(101, "done", false, 8, "Moving", null, null, null)
        users.login("alice", "alice-pass")

        val model = GlobalContext.get().get<VoteListLoader> { parametersOf(101) }
        val page = model.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false))
            as PagingSource.LoadResult.Page
        assertEquals("8.0", (page.data[0] as VoteListItem.RatingItem).item.value)
        val vote = (page.data[1] as VoteListItem.StatusEventItem).item
        assertEquals(2 to Status.DONE, vote.user?.id to vote.event.status)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
