package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentDialog
import androidx.compose.ui.geometry.Rect
import androidx.navigation.findNavController
import app.movie.fragment.PosterRectHandler
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tap on the movie page's poster (PosterRectHandler) opens the expanded poster over the page, which
 * hides the page's toolbar; the back key closes it and the movie page is on top again.
 */
@RunWith(RobolectricTestRunner::class)
class ExpandedPosterFragmentTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theExpandedPosterOpensAndCloses() {
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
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

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
