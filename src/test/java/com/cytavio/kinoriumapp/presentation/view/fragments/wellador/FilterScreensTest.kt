package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.model.MovieList
import app.navigation.GenreSortFragmentAction
import app.navigation.HideStatusFilterFragmentAction
import app.navigation.ViewIds
import app.testing.StandInServer
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import app.model.getLabelRes
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import viewmodels.MovieListViewModel

/**
 * The movie list's filter screens, opened through their global actions with the list's filter
 * (its genres from the stand-in server's facets): a tap hands the new piece back under the movie
 * list's listener id, where the list's view model takes it, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class FilterScreensTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val listenerId = "movieListFragment-navigator"

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The navigator's view model with its first page loaded, and its filter with the server's facets. */
    private fun listModel(): Pair<MovieListViewModel, Filter> {
        val model = GlobalContext.get().get<MovieListViewModel> { parametersOf(MovieListType.NAVIGATOR, "", null, null, null, null, false, null) }
        val page = runBlocking { model.load(1) }.data as MovieList
        rule.runOnUiThread {
            rule.activity.supportFragmentManager.setFragmentResultListener(listenerId, rule.activity) { _, bundle ->
                model.onFilterResult(bundle)
            }
        }
        return model to model.extendedFilter.value.filter.mergedByAvailability(page.filter)
    }

    private fun open(action: NavDirections) = rule.runOnUiThread {
        rule.activity.findNavController(ViewIds.navHostContainer).navigate(action)
    }

    private fun currentDestination() = rule.activity.findNavController(ViewIds.navHostContainer).currentDestination?.id

    @Test
    fun aGenreChosenGoesBackToTheMovieList() {
        val (model, filter) = listModel()
        open(GenreSortFragmentAction(filter, RequestKey.GENRE, MovieListType.NAVIGATOR, "", listenerId, false))
        rule.waitUntil(10_000) { shown("Science fiction") }
        assertTrue(shown("All genres") && shown("Drama"))

        rule.onNodeWithText("Science fiction").performClick()
        rule.waitForIdle()
        val genres = model.extendedFilter.value.filter.getAny(RequestKey.GENRE) as GenreFilter
        assertEquals(listOf("4"), genres.selected.map { it.id })
        assertTrue(currentDestination() != R.id.genreSortFragment)

        // Opened again with that genre chosen, the all-genres row clears the choice.
        open(GenreSortFragmentAction(model.extendedFilter.value.filter, RequestKey.GENRE, MovieListType.NAVIGATOR, "", listenerId, false))
        rule.waitUntil(10_000) { shown("All genres") }
        rule.onNodeWithText("All genres").performClick()
        rule.waitForIdle()
        assertTrue((model.extendedFilter.value.filter.getAny(RequestKey.GENRE) as GenreFilter).selected.isEmpty())
    }

    @Test
    fun aStatusToHideGoesBackToTheMovieList() {
        // Statuses can be hidden from a signed-in user's list only.
        ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
        val (model, filter) = listModel()
        open(HideStatusFilterFragmentAction(MovieListType.NAVIGATOR, RequestKey.HIDE_STATUS, filter, "", listenerId))
        val label = rule.activity.getString(R.string.filter_hide_multiple_status)
        rule.waitUntil(10_000) { rule.activity.supportActionBar?.title == label }
        val watched = Status.entries.first()
        rule.onNodeWithText(rule.activity.getString(watched.getLabelRes()), ignoreCase = true).performClick()
        rule.waitForIdle()
        val hidden = model.extendedFilter.value.filter.getAny(RequestKey.HIDE_STATUS) as HideStatusFilter
        assertEquals(setOf(watched), hidden.selected)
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
