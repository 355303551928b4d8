package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import android.os.Bundle
import android.os.Looper
import app.extension.fromPieces
import app.model.MovieList
import app.navigation.GenreSortFragmentAction
import app.navigation.HideStatusFilterFragmentAction
import app.navigation.ViewIds
import app.testing.WithStandInServer
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import app.model.getLabelRes
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodels.MovieListViewModel

/**
 * The movie list's filter screens, opened through their global actions with the list's filter
 * (its genres from the stand-in server's facets): a tap hands the new piece back under the movie
 * list's listener id, where the list's view model takes it, and the screen closes.
 */
// The server's facets are read in the first test: a server call from a later test of this class
// (with the activity of the one before gone) did not come back within the wait.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class FilterScreensTest : WithStandInServer() {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val listenerId = "movieListFragment-navigator"

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The navigator's view model with its first page loaded, and its filter with the server's facets. */
    private fun listModel(): Pair<MovieListViewModel, Filter> {
        val model = GlobalContext.get().get<MovieListViewModel> { parametersOf(MovieListType.NAVIGATOR, "", null, null, null, null, false, null) }
        val page = awaitOffMain { model.load(1) }.data as MovieList
        rule.runOnUiThread {
            rule.activity.supportFragmentManager.setFragmentResultListener(listenerId, rule.activity) { _, bundle ->
                model.onFilterResult(bundle)
            }
        }
        return model to model.extendedFilter.value.filter.mergedByAvailability(page.filter)
    }

    /**
     * Parts of a server call run on the main thread: its preference writes wait in the app's
     * DataStore behind those of the activity's screens, whose updates run on Dispatchers.Main.
     * Under Robolectric the main looper runs only when idled (waitUntil alone does not), so the
     * wait idles it.
     */
    @OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
    private fun <T> awaitOffMain(block: suspend () -> T): T {
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            call.isCompleted
        }
        return call.getCompleted()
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
    fun aGenreTheOnlyOneChosenIsDeselectedByATap() {
        // With only Science fiction chosen, the user taps it again: no genre is chosen any more.
        val sciFi = NamedItem("4", "Science fiction", true)
        val filter = fromPieces(listOf(GenreFilter(setOf(sciFi), emptySet(), setOf(sciFi, NamedItem("1", "Drama", true)))))
        var result: Bundle? = null
        rule.runOnUiThread {
            rule.activity.supportFragmentManager.setFragmentResultListener(listenerId, rule.activity) { _, bundle -> result = bundle }
        }
        open(GenreSortFragmentAction(filter, RequestKey.GENRE, MovieListType.NAVIGATOR, "", listenerId, false))
        rule.waitUntil(10_000) { shown("Science fiction") }
        rule.onNodeWithText("Science fiction").performClick()
        rule.waitUntil(10_000) { result != null }
        assertTrue(result!!.getParcelable<GenreFilter>("newFilterPiece")!!.selected.isEmpty())
    }

    @Test
    fun aStatusToHideIsHandedBackAsTheNewPiece() {
        // A signed-in user's list has the hide-status piece; the result goes to the list's listener.
        val filter = fromPieces(listOf(HideStatusFilter(LinkedHashSet(), LinkedHashSet(), LinkedHashSet(Status.entries))))
        var result: Bundle? = null
        rule.runOnUiThread {
            rule.activity.supportFragmentManager.setFragmentResultListener(listenerId, rule.activity) { _, bundle -> result = bundle }
        }
        open(HideStatusFilterFragmentAction(MovieListType.NAVIGATOR, RequestKey.HIDE_STATUS, filter, "", listenerId))
        val status = Status.entries.first()
        val label = rule.activity.getString(status.getLabelRes())
        rule.waitUntil(10_000) { rule.onAllNodesWithText(label, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(label, ignoreCase = true).performClick()
        rule.waitUntil(10_000) { result != null }
        val piece = result!!.getParcelable<HideStatusFilter>("newFilterPiece")!!
        assertEquals(setOf(status), piece.selected)
        assertEquals(filter, result!!.getParcelable<Filter>("originalFilter"))
    }
}
