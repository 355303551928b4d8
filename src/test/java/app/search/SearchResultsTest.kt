/*
 * Calls SearchResultPageLoader directly with a query, a category and a page number, and inspects
 * the PagingSource result it returns. The tests cover which item kinds a category lets through and
 * the previous and next keys around a page. They also cover a signed-in user's own mark attached
 * to a movie, and an ApiService that throws being turned into an Error result. The last test
 * checks that the query the navigation action writes is the one the screen's argument parser
 * reads.
 */
package app.search

import androidx.paging.PagingSource
import app.model.SearchCategory
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.WithStandInServer
import app.api.ApiService
import com.cytavio.api.cytavio.entities.ApiError
import java.lang.reflect.Proxy
import org.koin.core.context.GlobalContext
import com.cytavio.domain.entities.Status
import app.viewmodel.SearchResultPageLoader
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import searchresults.SearchResultsFragmentArgs
import app.navigation.SearchResultsFragmentAction

/**
 * The search results' pages as the search pager loads them from the stand-in's getSearchMovieList:
 * page numbers, categories, and a failed search as an error page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest : WithStandInServer() {

    @Test
    fun aQueryGivesTheMatchingMoviesAsTheFirstPage() = runBlocking {
        val page = SearchResultPageLoader("paper", SearchCategory.ALL, 1).load() as PagingSource.LoadResult.Page
        assertEquals(listOf(102), page.data.filterIsInstance<MovieListItem>().map { it.id })
        // A single matching page has no neighbours, so both keys are null.
        assertNull(page.prevKey)
        assertNull(page.nextKey)
    }

    @Test
    fun aCategoryKeepsOnlyItsKindAndLaterPagesKeyBothWays() = runBlocking {
        val people = SearchResultPageLoader("a", SearchCategory.PERSON, 1).load() as PagingSource.LoadResult.Page
        assertTrue(people.data.isNotEmpty())
        assertTrue(people.data.all { it is PersonListItem })
        // Page 2 must point back to page 1 as its previous key.
        val second = SearchResultPageLoader("a", SearchCategory.MOVIE, 2).load() as PagingSource.LoadResult.Page
        assertEquals(1, second.prevKey)
        assertTrue(second.data.all { it is MovieListItem })
    }

    @Test
    fun aSignedInUsersOwnMarkComesWithTheMovie() = runBlocking {
        // The login comes before the load, so the page reflects a signed-in user; the status and
        // rating checked below are that user's mark on the movie.
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val page = SearchResultPageLoader("clockwork", SearchCategory.MOVIE, 1).load() as PagingSource.LoadResult.Page
        val movie = page.data.single() as MovieListItem
        assertEquals(Status.DONE, movie.userEvent?.status)
        assertEquals(10, movie.userEvent?.rating)
    }

    @Test
    fun aFailedSearchIsAnErrorPage() = runBlocking {
        // A repository whose every call is refused, as a server's error answer is.
        val refusing = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw ApiError(5, "Refused")
        } as ApiService
        // Declared in the global Koin context, so the loader resolves this proxy instead of the
        // server-backed service; the loader then has to return an Error result rather than throw.
        GlobalContext.get().declare(refusing)
        val result = SearchResultPageLoader("paper", SearchCategory.ALL, 1).load()
        assertTrue(result is PagingSource.LoadResult.Error)
    }

    @Test
    fun theQueryTheActionWritesIsTheOneTheScreenReads() {
        // Builds the action's argument bundle and parses it with the generated args class, so a
        // key that differs between the writer and the reader shows up here.
        val args = SearchResultsFragmentArgs.fromBundle(SearchResultsFragmentAction("paper").arguments)
        assertEquals("paper", args.query)
    }
}
