package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.composeRoots
import app.testing.nodes
import app.testing.ownTexts
import app.testing.roots
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A series page shows its progress and the next episode to watch, whose mark checks it on the
 * server; while no episode of the series is watched, the next episode's card is blurred.
 */
@RunWith(RobolectricTestRunner::class)
class MovieNextEpisodeTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theNextEpisodesMarkChecksItOnTheServer() {
        // Only episode 5001 is watched. The returned set is the one held in the server's mark, so
        // 5002 joining it after the click shows up there.
        val checked = aliceChecked(5001)
        val decor = openSeries()
        var progress = false
        // The check latches once the progress text "2 seasons, 7 episodes" has been seen in any
        // pass, because scrolling down to "Static" can take that text out of the tree.
        val mark = scrollTo(decor, "Static") { all -> progress = progress || all.any { "2 seasons, 7 episodes" in it.ownTexts() }; progress }
        // With one episode watched, the next episode's card is not blurred.
        assertFalse(blurred(mark))
        // The click action is invoked directly rather than through a touch; a null action does
        // nothing.
        mark.config[SemanticsActions.OnClick].action?.invoke()
        waitFor {
            // Each pass lays out the Compose roots by hand before reading nodes.
            composeRoots(decor).forEach { it.measureAndLayoutForTest() }
            // Passes once the server's set holds 5002 and the text "The Long Night" shows on the
            // page.
            5002 in checked && roots(decor).flatMap { nodes(it) }.any { "The Long Night" in it.ownTexts() }
        }
    }

    @Test
    fun anUnwatchedSeriesBlursItsNextEpisode() {
        // With no episodes given, the watched set is cleared, so nothing of the series is watched.
        aliceChecked()
        // The extra condition is always true; only the mark under "Arrival" is needed.
        assertTrue(blurred(scrollTo(openSeries(), "Arrival") { true }))
    }

    /** Signs Alice in with the given episodes of series 201 watched; her watched set on the server. */
    private fun aliceChecked(vararg episodes: Int): MutableSet<Int> {
        val users = ServiceLocator.get(UserManager::class.java)
        // login suspends and runBlocking waits for it; waitFor then polls until the manager
        // reports the user as signed in.
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val state = StandInServer.server.state
        // Alice's id is looked up by login on the server state, and first throws if no such user
        // exists. Her mark for series 201 then gets its watched set replaced by the given
        // episodes.
        return state.mark(state.users.values.first { it.login == "alice" }.id, 201).checkedEpisodes
            .apply { clear(); addAll(episodes.toList()) }
    }

    private fun openSeries(): View {
        // The deep link for movie 201 opens MainActivity. The wait until navigation reaches
        // movieFragment ensures the page is the one searched.
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/201"))).get()
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.movieFragment }
        return activity.window.decorView
    }

    /** Scrolls the page until the episode's watched mark shows and [seen] holds; the mark. */
    private fun scrollTo(decor: View, episode: String, seen: (List<SemanticsNode>) -> Boolean): SemanticsNode {
        var mark: SemanticsNode? = null
        waitFor {
            composeRoots(decor).forEach { it.measureAndLayoutForTest() }
            val all = roots(decor).flatMap { nodes(it) }
            val at = all.indexOfFirst { episode in it.ownTexts() }
            // The mark is the first toggleable node at or after the episode's text in traversal
            // order, so it sits with that episode or a later one.
            mark = if (at < 0) null else all.drop(at).firstOrNull { SemanticsProperties.ToggleableState in it.config }
            (mark != null && seen(all)).also { done ->
                if (!done) all.filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
            }
        }
        return mark!!
    }

    /** Whether a graphics layer block on the node or a layout around it sets a blur. */
    private fun blurred(node: SemanticsNode): Boolean {
        var effect: Any? = null
        // Layer blocks run against a proxy GraphicsLayerScope that only records setRenderEffect.
        // toPx calls pass their value through, and other members answer fixed defaults so the
        // blocks run without a real layer.
        val scope = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GraphicsLayerScope::class.java)) { _, m, args ->
            when {
                // A later null does not clear an earlier effect, so a non-null effect from any
                // block counts.
                m.name == "setRenderEffect" -> { if (args[0] != null) effect = args[0]; null }
                m.name.startsWith("toPx") -> args[0]
                m.returnType == java.lang.Float.TYPE -> 1f
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == Integer.TYPE -> 0
                else -> null
            }
        } as GraphicsLayerScope
        // Walks the node's layout and each parent layout. Every modifier exposing a "block"
        // inspectable element has that block run on the proxy; the cast takes the block to be a
        // GraphicsLayerScope lambda.
        generateSequence(node.layoutInfo) { it.parentInfo }.flatMap { it.getModifierInfo() }
            .mapNotNull { (it.modifier as? InspectableValue)?.inspectableElements?.firstOrNull { e -> e.name == "block" }?.value }
            .forEach { @Suppress("UNCHECKED_CAST") (it as GraphicsLayerScope.() -> Unit)(scope) }
        // Only a BlurEffect counts; any other render effect gives false.
        return effect is BlurEffect
    }
}
