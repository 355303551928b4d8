package ui.person

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiService
import app.auth4.UserManager
import app.di.ServiceLocator
import app.interactor.GetPersonInteractor
import app.model.Person
import app.model.PersonMovieList
import app.testing.WithStandInServer
import androidx.paging.PagingSource
import app.viewmodel.MovieListViewModel
import app.viewmodel.PersonListViewModel
import app.viewmodel.PersonListViewModel.PersonListItem
import app.viewmodel.SortFilterViewModel
import com.cytavio.domain.entities.SortType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import parcel.deepCopy

/**
 * The person pages against the stand-in server. The filmography: the holder and the filter model
 * made by Koin as the page's factories ask for them, filled by the page's loader
 * (PersonFilterLoader through GetPersonInteractor and ResultHandler). A movie's cast and crew list:
 * PersonListViewModel's pages as Paging loads them.
 */
@RunWith(RobolectricTestRunner::class)
class PersonJobsTest : WithStandInServer() {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun page(id: Int): Triple<MovieListViewModel, SortFilterViewModel, PersonFilterLoader> {
        val model = GlobalContext.get().get<MovieListViewModel> { parametersOf(Person.EMPTY.copy(id = id)) }
        val filterModel = DefaultViewModelFactory().create(SortFilterViewModel::class.java)
        val interactor = GetPersonInteractor(ServiceLocator.get(ApiService::class.java))
        return Triple(model, filterModel, PersonFilterLoader(context, model, filterModel, interactor))
    }

    private fun PersonMovieList.ids() = items.map { it.id }.toSet()

    @Test
    fun loadsAFilmographyAndReloadsItWhenTheWatchedFilterChanges() = runBlocking {
        // Alice has seen 101, one of Mara Ellison's (1001) films.
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val (model, filterModel, loader) = page(1001)

        loader.run()
        val first = withTimeout(10_000) { model.movieListFlow.first { it.items.isNotEmpty() } }
        assertEquals("Mara Ellison", first.person.name)
        // The page starts with the watched films left out.
        assertEquals(setOf(104, 106, 107, 201), first.ids())

        // The filter change is an event; the page reloads on it, now with the watched films.
        val change = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { filterModel.events.first() }
        filterModel.update(onlyPopular = true)
        assertTrue(withTimeout(10_000) { change.await() }.onlyPopular)
        loader.run()
        val all = withTimeout(10_000) { model.movieListFlow.first { 101 in it.ids() } }
        assertEquals(setOf(101, 104, 106, 107, 201), all.ids())

        // The page keeps a parcelled copy of each state (PersonFragment.lastState).
        val copy = all.deepCopy() as PersonMovieList
        assertEquals(all.person, copy.person)
        assertEquals(all.items, copy.items)
        assertEquals(all.filter, copy.filter)
    }

    @Test
    fun anUnknownPersonLeavesThePageAsItWas() = runBlocking {
        val (model, _, loader) = page(999_999)
        val before = model.movieListFlow.value
        loader.run()
        // The request runs; once it has ended with the server's error, nothing has changed.
        val end = System.currentTimeMillis() + 10_000
        delay(100)
        while (loader.isLoaded()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            delay(50)
        }
        assertTrue(before === model.movieListFlow.value)
    }

    @Test
    fun sortChoicesFollowTheSignInAndAPickedSortReplacesTheSelection() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        users.logout()
        val guest = DefaultViewModelFactory().create(SortFilterViewModel::class.java)
        assertFalse(SortType.MY_RATING in guest.createSortFilter().available)
        users.login("alice", "alice-pass")
        val member = DefaultViewModelFactory().create(SortFilterViewModel::class.java)
        assertTrue(SortType.MY_RATING in member.createSortFilter().available)

        member.applySort(SortType.IMDB_RATING)
        assertEquals(setOf(SortType.IMDB_RATING), member.createSortFilter().selected)
        assertEquals(setOf(SortType.PREMIER_DATE), member.createSortFilter().default)
    }

    @Test
    fun aMoviesCastIsGroupedByRoleWithAnIndexOfTheGroups() = runBlocking {
        val model = GlobalContext.get().get<PersonListViewModel> { parametersOf(101) }
        val page = model.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false))
            as PagingSource.LoadResult.Page
        val rows = page.data.map {
            when (it) {
                is PersonListItem.AmpluaListHeader -> "index"
                is PersonListItem.AmpluaHeader -> it.title
                is PersonListItem.PersonItem -> it.item.id.toString()
            }
        }
        assertEquals(listOf("index", "Director", "1001", "Writer", "1001", "Actor", "1002", "1003", "1006", "Producer", "1005"), rows)
        // Each group's title points at its header's row.
        val index = (page.data.first() as PersonListItem.AmpluaListHeader).map
        assertEquals(mapOf("Director" to 1, "Writer" to 3, "Actor" to 5, "Producer" to 9), index)
    }
}
