package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.scrollUntil
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.domain.entities.filter.AdjectiveFilter
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.testing.nodes
import app.testing.texts
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.presentation.view.fragments.movielist.MovieListFragment

/**
 * The movie page's sections below the keywords (msec2): for a movie of the stand-in server with
 * adjectives and spoken languages, the page shows its synopsis (a folding text), the adjective and the "Spoken language" label
 * with the languages; a tap on the adjective opens the navigator's list filtered by it.
 */
@RunWith(RobolectricTestRunner::class)
class MovieDetailsSectionsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theDetailsSectionsShowAndAnAdjectiveOpensTheNavigator() {
        val activity = activities.openMoviePage(101)
        val navController = activity.findNavController(ViewIds.navHostContainer)
        // The sections lie below the header: the list scrolls until all their texts have shown.
        val seen = mutableSetOf<String>()
        var adjective: SemanticsNode? = null
        scrollUntil(activity) { root ->
            seen += texts(root)
            adjective = adjective ?: nodes(root).firstOrNull { node -> SemanticsActions.OnClick in node.config && "atmospheric" in texts(node) }
            adjective != null && "Spoken language" in seen && "English, Gaelic" in seen &&
                "A young woman returns to a remote island to keep her late father's light burning." in seen
        }
        adjective!!.config[SemanticsActions.OnClick].action?.invoke()
        waitFor { navController.currentDestination?.id == R.id.movieListFragment }
        // The list's filter holds the adjective as selected.
        @Suppress("DEPRECATION")
        val filter = navController.currentBackStackEntry!!.arguments!!.get("initialFilter") as Filter
        val adjectives = filter.nonNullComponents.filterIsInstance<AdjectiveFilter>().single()
        assertEquals(listOf("atmospheric"), adjectives.selected.map { it.name.toString() })
        // The server's list holds the movies of that tag only.
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment is MovieListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as MovieListFragment
        val loaded = list.movieListViewModel!!.loadedItems
        waitFor { loaded.isNotEmpty() }
        assertEquals(listOf(101), loaded.filterIsInstance<MovieListItem>().map { it.id })
    }

    @Test
    fun aRunningSeriesShowsItsYearsUpToItsLatestSeason() {
        val activity = activities.openMoviePage(202)
        scrollUntil(activity) { root -> texts(root).any { "2023 — 2025" in it } }
    }
}
