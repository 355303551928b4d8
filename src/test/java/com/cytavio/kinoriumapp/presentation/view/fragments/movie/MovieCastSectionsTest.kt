package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.scrollUntil
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import org.junit.Rule
import org.junit.Assert.assertEquals
import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.testing.nodes

/**
 * The movie page's cast, trivia and awards sections for a movie of the stand-in server: the actors with
 * their roles, the rest of the cast under its role titles, the "all" entries, the trivia and awards rows, the trending movies
 * and the production companies' logos
 * show; a tap on an actor opens the person page.
 */
@RunWith(RobolectricTestRunner::class)
class MovieCastSectionsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theCastAndTriviaShowAndAnActorOpensThePersonPage() {
        val activity = activities.openMoviePage(101)
        val navController = activity.findNavController(ViewIds.navHostContainer)
        val expected = listOf("Cast", "Tomas Reyes", "Ada", "All actors", "Producer", "Full cast and crew", "Trivia", "Nominations", "Trending movies", "Quiet Circuit", "Harbour Light Pictures")
        val seen = mutableSetOf<String>()
        // The sections lie below the header: the list scrolls down until they have all shown,
        // then back up until an actor's entry is on screen again.
        scrollUntil(activity, 200f) { root -> seen += texts(root); seen.containsAll(expected) }
        var actor: SemanticsNode? = null
        scrollUntil(activity, -200f) { root ->
            actor = nodes(root).firstOrNull { node -> SemanticsActions.OnClick in node.config && "Tomas Reyes" in texts(node) }
            actor != null
        }
        actor!!.config[SemanticsActions.OnClick].action?.invoke()
        waitFor { navController.currentDestination?.id == R.id.personFragment }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { texts(it) }

    @Test
    fun pastTheHeaderTheAppBarShowsTheMovieTitle() {
        val activity = activities.openMoviePage(101)
        scrollUntil(activity, 200f) { activity.supportActionBar?.title == "The Lighthouse Keeper's Daughter" }
        // ... on its solid colour (the app bar holds it as a shape drawable's fill).
        val background = activity.findViewById<AppBarLayout>(ViewIds.appBar).background as MaterialShapeDrawable
        assertEquals(255, Color.alpha(background.fillColor!!.defaultColor))
    }
}
