package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.WithStandInServer
import app.testing.openMoviePage
import app.testing.scrollToAndClick
import app.testing.scrollUntil
import app.testing.texts
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The movie page's tags: movie 102 of the stand-in server is trending in the premieres and has a
 * special genre; both show as tags, and the premieres tag opens the premieres list.
 */
@RunWith(RobolectricTestRunner::class)
class MovieTagsSectionTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theTagsShowAndATrendTagOpensItsList() {
        val activity = activities.openMoviePage(102)
        val navController = activity.findNavController(ViewIds.navHostContainer)
        scrollUntil(activity) { texts(it).containsAll(listOf("Soon: 5 days", "Based On A True Story")) }
        scrollToAndClick(activity, "Soon: 5 days")
        waitFor { navController.currentDestination?.id == R.id.movieListTypesFragment }
        @Suppress("DEPRECATION")
        assertEquals(MovieListType.PREMIERS, navController.currentBackStackEntry!!.arguments!!.get("defaultType"))
    }
}
