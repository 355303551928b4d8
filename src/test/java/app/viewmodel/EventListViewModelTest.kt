package app.viewmodel

import androidx.paging.PagingSource
import app.api.ApiService
import app.auth4.UserManager
import app.di.ServiceLocator
import app.extension.FilterPreferences
import app.model.DisabledSetting
import app.testing.StandInServer
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The event lists of the movie page and the feed: what the people one follows did, and what
 * anyone did, each a page of status items.
 */
@RunWith(RobolectricTestRunner::class)
class EventListViewModelTest {

    private fun model(type: EventListType) =
        GlobalContext.get().get<EventListViewModel> { parametersOf(type, 0, false, Filter.empty()) }

    private suspend fun statusItems(type: EventListType) =
        (model(type).pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false)) as PagingSource.LoadResult.Page)
            .data.filterIsInstance<ListItem.StatusItem>()

    @Test
    fun listsTheEventsOfThePeopleOneFollows() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        users.login("bob", "bob-pass")
        ServiceLocator.get(ApiService::class.java).setMovieStatus(101, "done", false, 9, "Superb", null, null, null)
        users.login("alice", "alice-pass")

        val item = statusItems(EventListType.FRIEND).first()
        assertEquals(2 to "Superb", item.data.user?.id to item.data.event.comment)
        assertEquals(101, item.data.movie?.id)
    }

    @Test
    fun reportedAuthorsAndDisabledAnonymousEventsAreLeftOut() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        users.login("bob", "bob-pass")
        ServiceLocator.get(ApiService::class.java).setMovieStatus(102, "future", false, 0, "", null, null, null)
        users.login("alice", "alice-pass")
        assertTrue(statusItems(EventListType.ANONYMOUS).any { it.data.user?.id == 2 })

        FilterPreferences.reportedUserIds(ServiceLocator.get(Preferences::class.java)).setValue(setOf(2))
        assertTrue(statusItems(EventListType.ANONYMOUS).none { it.data.user?.id == 2 })

        // With anonymous events switched off for the user, the list is empty and nothing is asked.
        val state = users.userState
        state.value = state.value.copy(disabledSettings = setOf(DisabledSetting.ANONYMOUS_EVENTS))
        assertEquals(emptyList<ListItem.StatusItem>(), statusItems(EventListType.ANONYMOUS))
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
