package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.composeRoots
import app.testing.nodes
import app.testing.texts
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The movie page's soundtrack and connections rows and critics' reviews (msec4): for a movie of the
 * stand-in server with soundtrack albums, connections and reviews, the rows show with their counts;
 * the soundtrack row opens the soundtrack destination with the albums, the connections row the movie
 * list of the connections, a review's publisher the review.
 */
@RunWith(RobolectricTestRunner::class)
class MovieSoundtrackConnectionsCriticsTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theSoundtrackConnectionsAndCriticsSectionsShowAndOpenTheirDestinations() {
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        // The rows lie below the header: the list scrolls until both have shown with their counts.
        fun row(text: String, count: String): SemanticsNode? {
            var found: SemanticsNode? = null
            waitFor {
                composeRoots(activity.window.decorView).forEach {
                    it.measureAndLayoutForTest()
                    val root = it.semanticsOwner.unmergedRootSemanticsNode
                    found = found ?: nodes(root).firstOrNull { node -> SemanticsActions.OnClick in node.config && texts(node).containsAll(listOf(text, count)) }
                    if (found == null) nodes(root).filter { node -> SemanticsActions.ScrollBy in node.config }
                        .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
                }
                found != null
            }
            return found
        }
        row("Soundtrack", "2")!!.config[SemanticsActions.OnClick].action?.invoke()
        waitFor { navController.currentDestination?.id == R.id.soundtrackFragment }
        @Suppress("DEPRECATION")
        assertEquals(2, navController.currentBackStackEntry!!.arguments!!.getParcelableArray("albumList")!!.size)
        navController.popBackStack()
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        row("Connections", "4")!!.config[SemanticsActions.OnClick].action?.invoke()
        waitFor { navController.currentDestination?.id == R.id.movieListFragment }
        @Suppress("DEPRECATION")
        assertEquals(MovieListType.CONNECTIONS, navController.currentBackStackEntry!!.arguments!!.get("type"))
        navController.popBackStack()
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        // The critics' reviews: the title with the count, the newest review's card first; its publisher opens the review.
        row("Critics' reviews", "3")
        row("Screen Weekly", "Screen Weekly")!!.config[SemanticsActions.OnClick].action?.invoke()
        assertEquals("/review/403", shadowOf(activity).nextStartedActivity.data?.path)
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
