/*
 * Builds EventListViewModel instances from Koin with EventListFragmentArgs (list type, user id,
 * filter) and reads their first page through a fresh paging source. Reported users are saved
 * through FilterPreferences, and a list's filter state is kept in Preferences. Both writes are
 * awaited with waitFor before the next model or page is made. Alice signs in only in the feed
 * test.
 */
package app.viewmodel

import app.testing.waitFor
import android.os.Looper
import androidx.paging.PagingSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.eventlist.EventListFragmentArgs
import app.extension.FilterPreferences
import app.extension.fromPieces
import app.paging.PagedList
import app.testing.WithStandInServer
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.StatusFilter
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The rules the event lists rest on: whose events a list drops, which lists keep their filter
 * between visits, and what the friend feed offers.
 */
@RunWith(RobolectricTestRunner::class)
class EventListRulesTest : WithStandInServer() {

    private fun model(type: EventListType, userId: Int, filter: Filter) =
        GlobalContext.get().get<EventListViewModel> { parametersOf(EventListFragmentArgs(type, userId, filter)) }

    /**
     * Each call builds a new paging source, so a page loaded after a preference change reflects
     * it; an Error result fails the cast.
     */
    private fun firstPage(model: EventListViewModel) = runBlocking {
        model.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun theEventsOfAReportedUserLeaveTheFeed() {
        runBlocking { ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass") }
        // User id 0 with type FRIEND; isFriendFeed confirms the model treats it as the friend
        // feed.
        val feed = model(EventListType.FRIEND, 0, Filter.empty())
        assertTrue(feed.isFriendFeed())
        // Alice follows Bob only: the feed is Bob's events.
        assertTrue(firstPage(feed).data.all { (it as EventListViewModel.ListItem.StatusItem).data.user?.id == 2 })
        // Without this check, the all() above would also pass on an empty page.
        assertTrue(firstPage(feed).data.isNotEmpty())

        val reported = FilterPreferences.reportedUserIds(ServiceLocator.get(Preferences::class.java))
        runBlocking { reported.save(setOf(2)) }
        // Polls until the stored set reads back as {2}, so the next load sees it.
        waitFor { reported.value == setOf(2) }
        // The same model, through a new paging source, now yields an empty page.
        assertTrue(firstPage(feed).data.isEmpty())
        // Someone else's list of a reported user is empty as a whole.
        assertTrue(firstPage(model(EventListType.USER, 2, Filter.empty())).data.isEmpty())
    }

    @Test
    fun aListOpenedWithAStatusFilterComesBackInTheModeLeftIn() {
        // A filter built from one status piece; a later assertion reads DONE back as its selected
        // set.
        val done = fromPieces(listOf(StatusFilter(setOf(Status.DONE), emptySet(), setOf(Status.DONE, Status.FUTURE))))
        val list = model(EventListType.USER, 2, done)
        assertTrue(list.hasStatusFilter())
        assertEquals(PresentationMode.EVENT, list.filterState.value.presentationMode)
        // Passing an empty PagedList with the mode switched to POSTER is the call that stores this
        // list's state.
        list.updateState(PagedList(emptyList(), true, 0), list.filterState.value.copy(presentationMode = PresentationMode.POSTER))
        val preferences = ServiceLocator.get(Preferences::class.java)
        // Polls until the stored filter text has grown past two characters before a second model
        // reads it.
        waitFor { preferences.rawFilters.value.length > 2 }

        val again = model(EventListType.USER, 2, done)
        // A new model for the same type, user and filter picks POSTER up from the store.
        assertEquals(PresentationMode.POSTER, again.filterState.value.presentationMode)
        // The statuses it was opened with still count.
        assertEquals(setOf(Status.DONE), again.filterState.value.filter.get<Status>(RequestKey.STATUS)?.selected)

        // Without a status filter a list starts as given and keeps nothing.
        val plain = model(EventListType.USER, 3, Filter.empty())
        assertFalse(plain.hasStatusFilter())
        // User 3's list with an empty filter still starts in EVENT mode, although user 2's list
        // was stored as POSTER.
        assertEquals(PresentationMode.EVENT, plain.filterState.value.presentationMode)
    }
}
