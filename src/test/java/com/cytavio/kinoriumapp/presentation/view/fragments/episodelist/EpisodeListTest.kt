package com.cytavio.kinoriumapp.presentation.view.fragments.episodelist

import app.testing.signIn
import app.testing.roots
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.scrollToAndClick
import app.testing.openMoviePage
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.nodes
import app.testing.ownTexts
import app.testing.texts
import app.testing.waitFor
import app.testing.rateRow
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The episode list, opened from a series' progress row on its movie page: a tap on an episode's mark
 * marks it watched on the server and in the row, as a season's mark does for its episodes; signed out,
 * the tap asks to sign in instead.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeListTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun anEpisodeMarkedWatchedInTheListIsWatchedOnTheServer() {
        signIn()
        val view = openEpisodeList()
        // Series 201's first episode takes no status, so its mark is checked in place.
        tapMark(view, "Arrival")
        val alice = StandInServer.server.state.users.values.first { it.login == "alice" }.id
        waitFor { 5001 in StandInServer.server.state.mark(alice, 201).checkedEpisodes && mark(view, "Arrival") == ToggleableState.On }
    }

    @Test
    fun aSeasonMarkedWatchedInTheListIsWatchedOnTheServer() {
        signIn()
        val view = openEpisodeList()
        // Series 201's second season takes no status, so its mark checks it in place.
        seasonMark(view, 2).config[SemanticsActions.OnClick].action!!.invoke()
        val alice = StandInServer.server.state.users.values.first { it.login == "alice" }.id
        // The checked season's rows are laid out again: "Depth" is scrolled back into view when it is not shown.
        waitFor {
            val depth = markNode(view, "Depth")
            if (depth == null) roots(view).flatMap { nodes(it) }.filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
            synchronized(StandInServer.server.state) { StandInServer.server.state.mark(alice, 201).checkedEpisodes.containsAll(listOf(5005, 5006, 5007)) } &&
                depth?.config?.get(SemanticsProperties.ToggleableState) == ToggleableState.On
        }
        // The summary counts the season's episodes too (the list scrolls back up to it).
        val checked = StandInServer.server.state.mark(alice, 201).checkedEpisodes.size
        waitFor {
            roots(view).flatMap { nodes(it) }.filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, -300f) }
            roots(view).flatMap { nodes(it) }.flatMap { it.ownTexts() }.any { Regex(" $checked/\\d+").matches(it) }
        }
    }

    @Test
    fun theSummaryCountsTheWatchedEpisodesOfTheSeriesEpisodes() {
        signIn()
        val alice = StandInServer.server.state.users.values.first { it.login == "alice" }.id
        val checked = StandInServer.server.state.mark(alice, 201).checkedEpisodes.apply { clear() }
        val view = openEpisodeList()
        // Arrival, then season 2 (both take no status, so both are checked in place).
        tapMark(view, "Arrival")
        waitFor { 5001 in checked && mark(view, "Arrival") == ToggleableState.On }
        seasonMark(view, 2).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { checked.containsAll(listOf(5005, 5006, 5007)) }
        // The summary reads 4 watched of the series' 7 episodes (the list scrolls back up to it).
        waitFor {
            roots(view).flatMap { nodes(it) }.filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, -300f) }
            roots(view).flatMap { nodes(it) }.flatMap { it.ownTexts() }.any { it.trim() == "4/7" }
        }
        // The other tests start with these marks unchecked.
        checked.clear()
    }

    @Test
    fun aSeasonThatTakesAStatusIsWatchedOnTheServerWithItsRating() {
        // Bob, so that Alice's marks of the other tests stay as they are.
        signIn("bob")
        val view = openEpisodeList()
        // Series 201's first season takes a status: its mark opens the rate dialog, whose save sends its done mark with the rating.
        seasonMark(view, 1).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { ShadowDialog.getLatestDialog()?.window != null }
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // The season's row: its done check, then the marks 1 to 10.
        waitFor { rateRow(window).size == 11 }
        rateRow(window)[8].config[SemanticsActions.OnClick].action!!.invoke()
        rateRow(window).first().config[SemanticsActions.OnClick].action!!.invoke()
        clickIn(window) { texts(it) == listOf("Send") }
        val mark = StandInServer.server.state.mark(StandInServer.server.state.users.values.first { it.login == "bob" }.id, 201)
        waitFor { mark.checkedEpisodes.containsAll(listOf(5001, 5002, 5003, 5004)) && mark.seasonRatings[1] == 8 }
    }

    @Test
    fun aSeasonTitleReadsAsTextWithNoMarkup() {
        val view = openEpisodeList()
        // The title is HTML (app/extension/HtmlText.kt parses it through android.util.Xml).
        waitFor { roots(view).flatMap { nodes(it) }.flatMap { it.ownTexts() }.any { it.startsWith("1 season") } }
        val title = roots(view).flatMap { nodes(it) }.flatMap { it.ownTexts() }.first { "1 season" in it }
        assertEquals("1 season", title)
    }

    @Test
    fun signedOutAMarkAsksToSignIn() {
        val view = openEpisodeList()
        tapMark(view, "Arrival")
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sign in to mark watched episodes", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** Opens series 201's page and taps its progress row (scrolling to it); returns the list's view. */
    private fun openEpisodeList(): View {
        val activity = activities.openMoviePage(201)
        val navController: NavController = activity.findNavController(ViewIds.navHostContainer)
        scrollToAndClick(activity, "2 seasons, 7 episodes")
        waitFor { navController.currentDestination?.id == R.id.episodeListFragment }
        // The movie page, which shows the series' next episode too, has left.
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.fragments.none { it is MovieFragment && it.view != null } }
        waitFor { markNode(activity.window.decorView, "Arrival") != null }
        return activity.window.decorView
    }

    /** The mark of season [number]: the last mark before its title (scrolling to it). */
    private fun seasonMark(view: View, number: Int): SemanticsNode {
        var seasonMark: SemanticsNode? = null
        waitFor {
            val all = roots(view).flatMap { nodes(it) }
            val at = all.indexOfFirst { it.ownTexts().any { t -> Regex("\\b$number season\\b").containsMatchIn(t) } }
            if (at < 0) all.filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
            seasonMark = all.take(maxOf(at, 0)).lastOrNull { SemanticsProperties.ToggleableState in it.config }
            seasonMark != null
        }
        return seasonMark!!
    }

    private fun clickIn(view: View, match: (SemanticsNode) -> Boolean) {
        var target: SemanticsNode? = null
        waitFor { target = roots(view).flatMap { nodes(it) }.firstOrNull { SemanticsActions.OnClick in it.config && match(it) }; target != null }
        target!!.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** The mark of the episode titled [title]: the first mark after its title. */
    private fun markNode(view: View, title: String): SemanticsNode? {
        val all = roots(view).flatMap { nodes(it) }
        val at = all.indexOfFirst { title in it.ownTexts() }
        if (at < 0) return null
        return all.drop(at).firstOrNull { SemanticsProperties.ToggleableState in it.config }
    }

    private fun mark(view: View, title: String) = markNode(view, title)!!.config[SemanticsProperties.ToggleableState]

    private fun tapMark(view: View, title: String) {
        markNode(view, title)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
