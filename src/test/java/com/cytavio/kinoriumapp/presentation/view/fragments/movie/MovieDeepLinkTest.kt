package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import android.net.Uri
import androidx.navigation.findNavController
import app.movie.fragment.MovieFragmentArgs
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.openMoviePage
import app.testing.scrollToAndClick
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.testing.texts

/**
 * A movie link as MainActivity gets it: the stand-in server names the link's object, and the
 * activity navigates to the movie page with that movie. The page (MovieFragment) loads the movie
 * and its header shows the server's title and Cytavio rating; its Share item sends the movie's link,
 * and a tap on one of its keywords opens the navigator's list filtered by that keyword.
 */
@RunWith(RobolectricTestRunner::class)
class MovieDeepLinkTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun aMovieLinkOpensTheMoviePage() {
        // The app's own link is looked up on the server; a site link is read by the app itself.
        for (link in listOf("cytavio://movie/101", "https://cytavio.com/102/")) {
            val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
            val navController = activity.findNavController(ViewIds.navHostContainer)
            waitFor { navController.currentDestination?.id == R.id.movieFragment }
            val args = MovieFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
            assertEquals(link.filter { it.isDigit() }.toInt(), args.movie.id)
            if (args.movie.id != 101) continue

            val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            assertTrue(host.childFragmentManager.primaryNavigationFragment is MovieFragment)
            // The title, and the Cytavio rating that only the loaded movie has. Robolectric draws
            // no frames, so the layout pass a frame would run (where the list composes its items)
            // is run here, as Compose's test rule does.
            val seen = mutableSetOf<String>()
            waitFor {
                seen += texts(activity.window.decorView)
                "The Lighthouse Keeper's Daughter" in seen && seen.any { "7.8" in it }
            }
            // The page's own Share item in the toolbar's menu.
            val menu = activity.findViewById<Toolbar>(ViewIds.toolbar).menu as MenuBuilder
            val share = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Share" }
            assertTrue(menu.performItemAction(share, 0))
            val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/movie/101/"))
            assertEquals("The Lighthouse Keeper's Daughter", shared.getStringExtra(Intent.EXTRA_TITLE))
            // The keywords lie below the header and the synopsis: the list scrolls until they show.
            scrollToAndClick(activity, "lighthouse")
            waitFor { navController.currentDestination?.id == R.id.movieListFragment }
        }
    }

    @Test
    fun theHeadersPhotoLinkOpensTheMoviesPhotos() {
        val activity = activities.openMoviePage(101)
        scrollToAndClick(activity, "Photo")
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.photosFragment }
    }
}
