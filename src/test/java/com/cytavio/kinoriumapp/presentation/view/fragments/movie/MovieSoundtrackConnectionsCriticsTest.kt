package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.scrollToAndClick
import app.testing.scrollUntil
import app.testing.openMoviePage
import app.testing.ownTexts
import app.testing.WithStandInServer
import app.testing.nodes
import app.testing.texts
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The movie page's soundtrack and connections rows and critics' reviews (msec4): for a movie of the
 * stand-in server with soundtrack albums, connections and reviews, the rows show with their counts;
 * the soundtrack row opens the soundtrack destination with the albums, the connections row the movie
 * list of the connections, a connected movie its page, a review's publisher the review; the page's
 * critic event is a card that doesn't open the page it is on.
 */
@RunWith(RobolectricTestRunner::class)
class MovieSoundtrackConnectionsCriticsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theSoundtrackConnectionsAndCriticsSectionsShowAndOpenTheirDestinations() {
        val activity = activities.openMoviePage(101)
        val navController = activity.findNavController(ViewIds.navHostContainer)
        // The rows lie below the header: the list scrolls until both have shown with their counts.
        scrollToAndClick(activity, "Soundtrack", "2")
        waitFor { navController.currentDestination?.id == R.id.soundtrackFragment }
        @Suppress("DEPRECATION")
        assertEquals(2, navController.currentBackStackEntry!!.arguments!!.getParcelableArray("albumList")!!.size)
        navController.popBackStack()
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        scrollToAndClick(activity, "Connections", "4")
        waitFor { navController.currentDestination?.id == R.id.movieListFragment }
        @Suppress("DEPRECATION")
        assertEquals(MovieListType.CONNECTIONS, navController.currentBackStackEntry!!.arguments!!.get("type"))
        navController.popBackStack()
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        // The connections by kind: a tab per kind; the sequels' row holds the movie and its sequel, which opens its page.
        scrollUntil(activity) { root -> nodes(root).flatMap { it.ownTexts() }.containsAll(listOf("Sequels", "Remakes: 1")) }
        scrollToAndClick(activity, "Clockwork Garden", "2020")
        @Suppress("DEPRECATION")
        waitFor { navController.currentBackStackEntry?.arguments?.getParcelable<BaseMovie>("movie")?.id == 105 }
        navController.popBackStack()
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        // The critics' reviews: the title with the count, the newest review's card first; its publisher opens the review.
        scrollUntil(activity) { root -> nodes(root).any { SemanticsActions.OnClick in it.config && texts(it).containsAll(listOf("Critics' reviews", "3")) } }
        scrollToAndClick(activity, "Screen Weekly")
        assertEquals("/review/403", shadowOf(activity).nextStartedActivity.data?.path)
        // The page's own events open with a critic's review of this movie: its card, which would open this same page, is disabled.
        scrollUntil(activity) { root -> nodes(root).any { SemanticsProperties.Disabled in it.config && texts(it).containsAll(listOf("The Lighthouse Keeper's Daughter", "Film Ledger")) } }
    }
}
