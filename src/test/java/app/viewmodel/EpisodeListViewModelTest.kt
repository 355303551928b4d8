package app.viewmodel

import androidx.paging.PagingSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.episodes.check.CheckEpisodesCall
import app.testing.WithStandInServer
import app.viewmodel.EpisodeListViewModel.EpisodeListItem
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * A series' episodes as the movie page lists them (series 201 of the stand-in: season 1 with four
 * episodes, season 2 with three), one season a page.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeListViewModelTest : WithStandInServer() {

    private fun model() = GlobalContext.get().get<EpisodeListViewModel> { parametersOf(201, 1) }

    private fun refresh() = PagingSource.LoadParams.Refresh<Int>(null, 25, false)

    @Test
    fun listsASeriesEpisodesSeasonBySeason() = runBlocking {
        val model = model()
        val first = model.pagingSourceFactory().load(refresh()) as PagingSource.LoadResult.Page
        // The summary opens the first page only; each season starts with its header.
        val summary = first.data[0] as EpisodeListItem.SummaryItem
        assertEquals(7 to 2, summary.episodeCount to summary.seasonCount)
        assertEquals(1, (first.data[1] as EpisodeListItem.SeasonHeaderItem).season.number)
        assertEquals(4, first.data.count { it is EpisodeListItem.EpisodeItem })
        assertEquals(2, first.nextKey)

        val second = model.pagingSourceFactory().load(PagingSource.LoadParams.Append(2, 25, false)) as PagingSource.LoadResult.Page
        assertEquals(2, (second.data[0] as EpisodeListItem.SeasonHeaderItem).season.number)
        assertEquals(3, second.data.count { it is EpisodeListItem.EpisodeItem })
        assertNull(second.nextKey)
    }

    @Test
    fun hidingWatchedEpisodesHoldsOnlyForASignedInUser() = runBlocking {
        ServiceLocator.get(Preferences::class.java).hideWatchedEpisodes.setValue(true)
        // A guest has nothing watched: the stored switch reads as off and all episodes come.
        fun episodes(page: PagingSource.LoadResult<Int, EpisodeListItem>) =
            (page as PagingSource.LoadResult.Page).data.filterIsInstance<EpisodeListItem.EpisodeItem>()
        val guest = model()
        assertEquals(false, guest.watchedFilterFlow.value)
        val all = episodes(guest.pagingSourceFactory().load(refresh()))
        assertEquals(4, all.size)

        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        ServiceLocator.get(CheckEpisodesCall::class.java).executeUnsafeSuspend(201, listOf(all[0].episode.id), null, true)
        val alice = model()
        assertEquals(3, episodes(alice.pagingSourceFactory().load(refresh())).size)
        // The menu's toggle flips the stored switch back.
        alice.refreshHideWatchedState()
        assertEquals(false, ServiceLocator.get(Preferences::class.java).hideWatchedEpisodes.value)
    }
}
