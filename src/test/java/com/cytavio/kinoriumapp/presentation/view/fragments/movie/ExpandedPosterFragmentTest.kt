package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.activity.ComponentDialog
import androidx.compose.ui.geometry.Rect
import androidx.navigation.findNavController
import app.movie.fragment.PosterRectHandler
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tap on the movie page's poster (PosterRectHandler) opens the expanded poster over the page, which
 * hides the page's toolbar; the back key closes it and the movie page is on top again.
 */
@RunWith(RobolectricTestRunner::class)
class ExpandedPosterFragmentTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theExpandedPosterOpensAndCloses() {
        val activity = activities.openMoviePage(101)
        val navController = activity.findNavController(ViewIds.navHostContainer)
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        val movieFragment = host.childFragmentManager.primaryNavigationFragment as MovieFragment
        waitFor { movieFragment.movie?.picture != null }

        PosterRectHandler(movieFragment).invoke(Rect(20f, 200f, 160f, 400f), null)
        waitFor { navController.currentDestination?.id == R.id.expandedPosterFragment }
        var poster: ExpandedPosterFragment? = null
        waitFor {
            poster = host.childFragmentManager.fragments.filterIsInstance<ExpandedPosterFragment>().firstOrNull()
            poster?.dialog?.isShowing == true && poster?.onDismiss != null
        }
        // The movie page's toolbar and content hide while the poster is open.
        assertTrue(!movieFragment.toolbarVisible.value)

        (poster!!.dialog as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        waitFor { host.childFragmentManager.fragments.none { it is ExpandedPosterFragment } }
    }
}
