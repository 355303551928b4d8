package app.ui3

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tooltip.TooltipKind

/**
 * The tooltip overlay and the random movie over MainActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class Ui3JobsTest : WithStandInServer() {

    /**
     * The rule starts MainActivity, so each test can read rule.activity and its nav host from its
     * first line.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so ServiceLocator is asked on each read rather than once when the test instance is
     * built.
     */
    private val preferences get() = ServiceLocator.get(Preferences::class.java)

    @Test
    fun theTrailerTooltipShowsOnceThenNotAgain() {
        val activity = rule.activity
        val presenter = ServiceLocator.get(TooltipOverlayPresenter::class.java)
        val text = activity.getString(R.string.intro_page_trailer_text)
        var shown = 0
        // The increment follows showTooltipIfNeeded in the same coroutine, so shown counts
        // returned calls and stays 0 while the overlay waits for a tap.
        val show = { rule.runOnUiThread { activity.lifecycleScope.launch { presenter.showTooltipIfNeeded(TooltipKind.LANDSCAPE_TRAILER, activity); shown++ } } }

        show()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, shown)
        // A tap closes it; only then is it remembered.
        rule.onNodeWithText(text).performClick()
        // Polls until the first launched call has returned and bumped shown to 1.
        waitFor { shown == 1 }
        assertTrue(rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty())
        // The stored value is the enum name of the one tooltip shown so far.
        assertEquals("LANDSCAPE_TRAILER", preferences.rawDisplayedTooltips.value)

        // The second time the call returns at once, with no overlay.
        show()
        // shown reaches 2 only after the second call returns, so the node check after it proves no
        // overlay was drawn.
        waitFor { shown == 2 }
        assertTrue(rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theNextRandomMovieOpensItsPageAndLeavesTheRestOfTheBatch() {
        val activity = rule.activity
        val nav = activity.findNavController(ViewIds.navHostContainer)
        val manager = ServiceLocator.get(RandomMovieManager::class.java)
        // showNext suspends, so it is launched in the activity's scope on the UI thread; the wait
        // then polls the nav controller for the movie page.
        rule.runOnUiThread { activity.lifecycleScope.launch { ShowNextRandomMovie(manager, nav).showNext() } }
        waitFor { nav.currentDestination?.id == R.id.movieFragment }

        // The movie argument on the current back-stack entry gives the id of the page that opened.
        @Suppress("DEPRECATION")
        val opened = nav.currentBackStackEntry!!.arguments!!.getParcelable<BaseMovie>("movie")!!.id
        val batch = manager.randomMovies.value.map { it.toMovie().id }
        // Four movies are left in the batch after one was taken, and the opened one is not among
        // them.
        assertEquals(4, batch.size)
        assertTrue(opened !in batch)
    }

    @Test
    fun withTheRandomMovieSettingOffTheMoviePageStaysClosed() {
        val activity = rule.activity
        val nav = activity.findNavController(ViewIds.navHostContainer)
        val manager = ServiceLocator.get(RandomMovieManager::class.java)
        var done = false
        rule.runOnUiThread {
            activity.lifecycleScope.launch {
                // The setting is turned off in the same coroutine before showNext runs, so the
                // call sees it off; done is set only after showNext returns.
                preferences.randomMovieEnabled.setValue(false)
                ShowNextRandomMovie(manager, nav).showNext()
                done = true
            }
        }
        waitFor { done }
        // Navigation stays on the start tab and no batch is held.
        assertEquals(R.id.moviesSegmentedTab, nav.currentDestination?.id)
        assertTrue(manager.randomMovies.value.isEmpty())
    }
}
