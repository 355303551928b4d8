package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.testing.composeRoots
import app.testing.nodes

/**
 * The movie page's cast, trivia and awards sections for a movie of the stand-in server: the actors with
 * their roles, the rest of the cast under its role titles, the "all" entries, the trivia and awards rows, the trending movies
 * and the production companies' logos
 * show; a tap on an actor opens the person page.
 */
@RunWith(RobolectricTestRunner::class)
class MovieCastSectionsTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theCastAndTriviaShowAndAnActorOpensThePersonPage() {
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        val expected = listOf("Cast", "Tomas Reyes", "Ada", "All actors", "Producer", "Full cast and crew", "Trivia", "Nominations", "Trending movies", "Quiet Circuit", "Harbour Light Pictures")
        val seen = mutableSetOf<String>()
        // The sections lie below the header: the list scrolls down until they have all shown,
        // then back up until an actor's entry is on screen again.
        scrollUntil(activity.window.decorView, 200f) { root -> seen += texts(root); seen.containsAll(expected) }
        var actor: SemanticsNode? = null
        scrollUntil(activity.window.decorView, -200f) { root ->
            actor = nodes(root).firstOrNull { node -> SemanticsActions.OnClick in node.config && "Tomas Reyes" in texts(node) }
            actor != null
        }
        actor!!.config[SemanticsActions.OnClick].action?.invoke()
        waitFor { navController.currentDestination?.id == R.id.personFragment }
    }

    private fun scrollUntil(decor: View, by: Float, found: (SemanticsNode) -> Boolean) = waitFor {
        composeRoots(decor).any {
            it.measureAndLayoutForTest()
            val root = it.semanticsOwner.unmergedRootSemanticsNode
            found(root).also { done ->
                if (!done) nodes(root).filter { node -> node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && SemanticsActions.ScrollBy in node.config }
                    .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, by) }
            }
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { texts(it) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
