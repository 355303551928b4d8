package viewmodels

import android.os.Bundle
import android.os.Parcelable
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The movie list view model as the list screen gets it from Koin, against the stand-in server:
 * the first page of a list type, a filter from the filter screen, and a reorder of a user's list.
 */
@RunWith(RobolectricTestRunner::class)
class MovieListViewModelTest : WithStandInServer() {

    /**
     * Resolves the model from Koin's global context with the list type and list id as the first
     * two parameters; the others are fixed here as null or false, and listId defaults to empty for
     * list types that name no user list.
     */
    private fun model(type: MovieListType, listId: String = "") =
        GlobalContext.get().get<MovieListViewModel> { parametersOf(type, listId, null, null, null, null, false, null) }

    /**
     * Asks the model's factory for a paging source and loads an initial Refresh with no key, the
     * model's own pageSize and placeholders off; the result may be a Page or an Error, so callers
     * cast.
     */
    private suspend fun MovieListViewModel.firstPage() =
        pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, pageSize, false))

    /**
     * Keeps only MovieListItem entries, so other rows such as a list's header drop out; the cast
     * throws ClassCastException if the load gave an Error, so use this only where a page is
     * expected.
     */
    private suspend fun MovieListViewModel.movieIds() =
        ((firstPage() as PagingSource.LoadResult.Page).data).filterIsInstance<MovieListItem>().map { it.id }

    @Test
    fun loadsTheFirstPageOfAList() = runBlocking {
        val page = model(MovieListType.ONLINE).firstPage() as PagingSource.LoadResult.Page
        // The catalogue's twelve titles fit one page of 25, so there is no next key.
        assertEquals(12, page.data.size)
        assertTrue(page.data.all { it is MovieListItem })
        assertEquals(null, page.nextKey)
    }

    @Test
    fun thePosterPresentationPutsTheMoviesInRowsOfThree() = runBlocking {
        val model = model(MovieListType.ONLINE)
        // Set before firstPage so that the load which follows builds poster rows.
        model.extendedFilter.value = model.extendedFilter.value.copy(presentationMode = PresentationMode.POSTER)
        val rows = (model.firstPage() as PagingSource.LoadResult.Page).data
        // Twelve titles in rows of three give 12 / 3 = 4 full rows, each of size 3.
        assertEquals(listOf(3, 3, 3, 3), rows.map { (it as MovieListViewModel.ListItem.Items).items.size })
    }

    @Test
    fun aGenreFromTheFilterScreenReloadsTheList() = runBlocking {
        val model = model(MovieListType.NAVIGATOR)
        val source = model.pagingSourceFactory()
        // Loading once first makes this a source in use, so the check below shows the filter
        // result invalidating a live source.
        source.load(PagingSource.LoadParams.Refresh(null, model.pageSize, false))
        val sciFi = NamedItem("4", "Science fiction", true)
        // The filter screen's answer arrives as a Bundle holding the filter under
        // "newFilterPiece".
        model.onFilterResult(Bundle().apply {
            putParcelable("newFilterPiece", GenreFilter(setOf(sciFi), emptySet(), setOf(sciFi)))
        })
        // The old source is invalid: Paging loads a fresh one, which sends the genre.
        assertTrue(source.invalid)
        assertEquals(setOf(103, 106, 110), model.movieIds().toSet())
    }

    @Test
    fun reordersAUsersList() = runBlocking {
        // Lists belong to the logged-in user, so the login has to come before the directory is
        // created.
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val remote = ServiceLocator.get(RemoteDataSource::class.java)
        val id = remote.createDirectory("movie", "Favourites", false, false).id
        listOf(101, 102, 103).forEach { remote.addObjectToDirectory(it, id) }
        val model = model(MovieListType.DIRECTORY, id)
        // Reading the ids also loads a page, which the model needs before it accepts any move.
        assertEquals(listOf(101, 102, 103), model.movieIds())

        // A drag's steps stay on the screen; the drop moves the first movie (after the list's
        // header) to the end.
        assertFalse(model.onMove(0, 1, true))
        assertTrue(model.onMove(1, 2, false))
        assertTrue(model.onMove(1, 3, true))
        assertEquals(listOf(102, 103, 101), model.movieIds())
    }

    @Test
    fun onlyMoviesOfADirectoryMove() = runBlocking {
        val online = model(MovieListType.ONLINE)
        online.firstPage()
        // An ONLINE list refuses a move even after its page is loaded.
        assertFalse(online.onMove(0, 1, true))
        // Nothing loaded yet, or a drop outside the list, is refused too.
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val remote = ServiceLocator.get(RemoteDataSource::class.java)
        val id = remote.createDirectory("movie", "Later", false, false).id
        remote.addObjectToDirectory(101, id)
        val directory = model(MovieListType.DIRECTORY, id)
        // Refused because no page of this list has been loaded yet.
        assertFalse(directory.onMove(0, 0, true))
        directory.firstPage()
        // With one movie and the header loaded, position 5 lies outside the list.
        assertFalse(directory.onMove(0, 5, true))
        // An unknown list is an error answer: the page is an error.
        assertTrue(model(MovieListType.DIRECTORY, "999999").firstPage() is PagingSource.LoadResult.Error)
    }

    @Test
    fun removesAMovieFromAUsersList() = runBlocking {
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val remote = ServiceLocator.get(RemoteDataSource::class.java)
        val id = remote.createDirectory("movie", "Seen", false, false).id
        listOf(104, 105).forEach { remote.addObjectToDirectory(it, id) }
        val model = model(MovieListType.DIRECTORY, id)
        val first = (model.firstPage() as PagingSource.LoadResult.Page).data.filterIsInstance<MovieListItem>().first()
        // The removal is accepted, and the next firstPage loads the list again, so 105 alone is
        // left.
        assertTrue(model.onRemove(first))
        assertEquals(listOf(105), model.movieIds())
    }

    @Test
    fun aMovieRemovedInThePosterPresentationLeavesItsRow() = runBlocking {
        // The user removes a movie from their list shown as posters: it is gone from its row.
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val remote = ServiceLocator.get(RemoteDataSource::class.java)
        val id = remote.createDirectory("movie", "Posters", false, false).id
        listOf(104, 105).forEach { remote.addObjectToDirectory(it, id) }
        val model = model(MovieListType.DIRECTORY, id)
        model.extendedFilter.value = model.extendedFilter.value.copy(presentationMode = PresentationMode.POSTER)
        // A presenter with no screen behind it: its events are dropped and only snapshot() is
        // read.
        val presenter = object : PagingDataPresenter<Parcelable>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Parcelable>) {}
        }
        // Collecting on a background scope keeps the presenter on the model's current PagingData;
        // collectLatest switches to each new PagingData the model emits.
        val job = CoroutineScope(Dispatchers.Default).launch { model.pagingFlow.collectLatest { presenter.collectFrom(it) } }
        // Flattens the poster rows back into movies, so the checks compare movies, not rows.
        val shown = { presenter.snapshot().items.filterIsInstance<MovieListViewModel.ListItem.Items>().flatMap { row -> row.items } }
        // Waits for the first page to reach the presenter before removing anything.
        waitFor { shown().isNotEmpty() }
        assertTrue(model.onRemove(shown().first { it.id == 104 }))
        // Cancelling in finally stops the collector even when the wait fails, so it does not
        // outlive the test.
        try {
            waitFor { shown().map { it.id } == listOf(105) }
        } finally {
            job.cancel()
        }
    }
}
