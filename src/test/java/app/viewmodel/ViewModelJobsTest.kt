package app.viewmodel

import app.testing.StandInServer
import app.testing.WithStandInServer
import androidx.paging.PagingSource
import android.content.Context
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.api.ApiService
import app.auth4.UserManager
import app.model.EventLog
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.Movie
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import app.paging.PagedList
import app.di.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The view models' jobs against the stand-in server, each resolved from the Koin App starts.
 * Paging through a PagingViewModel subclass as Paging drives it: the view model's source factory
 * gives the source, refresh loads the first page, append the next key, the end of the list has no
 * next key, invalidate() gives a fresh source, and a server error becomes an error page.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest : WithStandInServer() {

    private fun refresh(key: Int? = null) = PagingSource.LoadParams.Refresh(key, 25, false)

    @Test
    fun pagesThroughAUsersBadges() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        users.login("alice", "alice-pass")
        val alice = users.userState.value.copy(id = 1)
        val model = GlobalContext.get().get<BadgeListViewModel> { parametersOf(alice) }

        val source = model.pagingSourceFactory()
        val first = source.load(refresh()) as PagingSource.LoadResult.Page
        assertTrue(first.data.isNotEmpty())
        assertNull(first.prevKey)
        // The badge list is one page: no next key ends the list.
        assertNull(first.nextKey)
        assertEquals(2, model.nextPageKey(PagingSource.LoadParams.Append(1, 25, false), PagedList(first.data, true, first.data.size)))

        // A refresh invalidates the source and Paging asks the factory for a fresh one.
        model.invalidate()
        assertTrue(source.invalid)
        val again = model.pagingSourceFactory().load(refresh()) as PagingSource.LoadResult.Page
        assertEquals(first.data, again.data)

        // An unknown user is an error answer: the page is an error.
        val nobody = GlobalContext.get().get<BadgeListViewModel> { parametersOf(alice.copy(id = 999_999)) }
        assertTrue(nobody.pagingSourceFactory().load(refresh()) is PagingSource.LoadResult.Error)
    }

    @Test
    fun likesAndDislikesAComment() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        users.login("alice", "alice-pass")
        val event = ServiceLocator.get(ApiService::class.java)
            .setMovieStatus(102, "done", false, 7, "A fine film", null, null, null).event
        val comment = EventLog.EMPTY.copy(id = event.id, comment = event.comment ?: "")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val navigator = NavController(context)
        val model = ServiceLocator.get(ReactionViewModel::class.java)
        val states = Channel<EventLog>(Channel.UNLIMITED)

        // A like shows the toggled state at once, then the server's count.
        model.like(comment, context, navigator) { states.trySend(it) }
        assertEquals(1, states.receiveWith().likeCount)
        val liked = states.receiveWith()
        assertTrue(liked.isLiked)
        assertEquals(1, liked.likeCount)

        // A dislike waits for the server, which also drops the like.
        model.dislike(liked, context, navigator) { states.trySend(it) }
        val disliked = states.receiveWith()
        assertTrue(disliked.isDisliked)
        assertFalse(model.setLike.getResult(false, comment.id, "dislike").data!!.isDisliked)
    }

    @Test
    fun readsTheNotificationsBadge() = runBlocking {
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        server.addNotification(1, "follow", "Bob follows you")
        server.addNotification(1, "follow", "Carol follows you")
        val model = ServiceLocator.get(NotificationListViewModel::class.java)
        // Loading the list marks it seen; the answer still counts the new ones.
        val page = model.pagingSourceFactory().load(refresh()) as PagingSource.LoadResult.Page
        assertTrue(page.data.any { it.text == "Bob follows you" })
        assertEquals(2, model.badgeState.value)
        model.pagingSourceFactory().load(refresh())
        assertEquals(0, model.badgeState.value)
    }

    @Test
    fun loadsAMoviePage() = runBlocking {
        val model = GlobalContext.get().get<MovieViewModel> { parametersOf(Movie.empty.copy(id = 101)) }
        model.loadMovie()
        withTimeout(10_000) { model.movieState.first { it.title.isNotEmpty() } }
        assertEquals("The Lighthouse Keeper's Daughter", model.movieState.value.title)
    }

    @Test
    fun listsAMoviesTriviaBySection() = runBlocking {
        val model = GlobalContext.get().get<TriviaViewModel> {
            parametersOf(EntityType.MovieEntity(101, null), "https://en.wikipedia.org/wiki/Lighthouse")
        }
        val page = model.pagingSourceFactory().load(refresh()) as PagingSource.LoadResult.Page
        // A blank section gets no title, only its sub-section header; a named section opens with
        // its title and header; the page ends with the wikipedia footer.
        assertEquals("Fact", (page.data.first() as TriviaViewModel.TriviaItem.SubSectionHeader).title)
        val title = page.data.indexOfFirst { it is TriviaViewModel.TriviaItem.SectionTitle }
        assertTrue(page.data[title + 1] is TriviaViewModel.TriviaItem.SectionHeader)
        assertTrue(page.data.last() is TriviaViewModel.TriviaItem.Footer)
    }

    private suspend fun Channel<EventLog>.receiveWith() = withTimeout(10_000) { receive() }

    companion object {
        private val server get() = StandInServer.server
    }
}
