package com.cytavio.kinoriumapp.presentation.view.fragments.episodelist

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.composeRoots
import app.testing.nodes
import app.testing.ownTexts
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The episode list, opened from a series' progress row on its movie page: a tap on an episode's mark
 * marks it watched on the server and in the row; signed out, the tap asks to sign in instead.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeListTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun anEpisodeMarkedWatchedInTheListIsWatchedOnTheServer() {
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val view = openEpisodeList()
        // Series 201's first episode takes no status, so its mark is checked in place.
        tapMark(view, "Arrival")
        val alice = StandInServer.server.state.users.values.first { it.login == "alice" }.id
        waitFor { 5001 in StandInServer.server.state.mark(alice, 201).checkedEpisodes && mark(view, "Arrival") == ToggleableState.On }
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
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/201"))).get()
        val navController: NavController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        var progress: SemanticsNode? = null
        waitFor {
            composeRoots(activity.window.decorView).forEach {
                it.measureAndLayoutForTest()
                val root = it.semanticsOwner.unmergedRootSemanticsNode
                progress = progress ?: nodes(root).firstOrNull { n -> SemanticsActions.OnClick in n.config && "2 seasons, 7 episodes" in texts(n) }
                if (progress == null) {
                    nodes(root).filter { n -> SemanticsActions.ScrollBy in n.config }
                        .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
                }
            }
            progress != null
        }
        progress!!.config[SemanticsActions.OnClick].action?.invoke()
        waitFor { navController.currentDestination?.id == R.id.episodeListFragment }
        // The movie page, which shows the series' next episode too, has left.
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.fragments.none { it is MovieFragment && it.view != null } }
        waitFor { markNode(activity.window.decorView, "Arrival") != null }
        return activity.window.decorView
    }

    /** The mark of the episode titled [title]: the first mark after its title. */
    private fun markNode(view: View, title: String): SemanticsNode? {
        val all = composeRoots(view).flatMap {
            it.measureAndLayoutForTest()
            nodes(it.semanticsOwner.unmergedRootSemanticsNode)
        }
        val at = all.indexOfFirst { title in it.ownTexts() }
        if (at < 0) return null
        return all.drop(at).firstOrNull { SemanticsProperties.ToggleableState in it.config }
    }

    private fun mark(view: View, title: String) = markNode(view, title)!!.config[SemanticsProperties.ToggleableState]

    private fun tapMark(view: View, title: String) {
        markNode(view, title)!!.config[SemanticsActions.OnClick].action!!.invoke()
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
