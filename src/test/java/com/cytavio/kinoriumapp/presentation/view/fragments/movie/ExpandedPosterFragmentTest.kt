package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.activity.ComponentDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.testing.click
import app.testing.nodes
import app.testing.ownTexts
import app.testing.scrollUntil
import app.testing.texts
import androidx.navigation.findNavController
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
 * A tap on the movie page header's poster (PosterRectHandler) opens the expanded poster over the page,
 * which hides the page's toolbar; the back key closes it and the movie page is on top again.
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

        // The header's poster: the clickable node without a text between its Video and Photo links.
        var poster: SemanticsNode? = null
        scrollUntil(activity, 0f) { root ->
            val all = nodes(root)
            poster = all.drop(all.indexOfFirst { "Video" in it.ownTexts() } + 1).firstOrNull { SemanticsActions.OnClick in it.config && texts(it).isEmpty() }
            poster != null
        }
        click(poster!!)
        waitFor { navController.currentDestination?.id == R.id.expandedPosterFragment }
        var expanded: ExpandedPosterFragment? = null
        waitFor {
            expanded = host.childFragmentManager.fragments.filterIsInstance<ExpandedPosterFragment>().firstOrNull()
            expanded?.dialog?.isShowing == true && expanded?.onDismiss != null
        }
        // The movie page's toolbar and content hide while the poster is open.
        assertTrue(!movieFragment.toolbarVisible.value)

        (expanded!!.dialog as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        waitFor { host.childFragmentManager.fragments.none { it is ExpandedPosterFragment } }
    }
}
