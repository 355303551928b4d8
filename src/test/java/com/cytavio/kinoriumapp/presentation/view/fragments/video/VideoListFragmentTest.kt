package com.cytavio.kinoriumapp.presentation.view.fragments.video

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.cytavio.ui.VideoPlayerActivityArgs
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.click
import app.testing.clickable
import app.testing.node
import app.testing.nodes
import app.testing.openMoviePage
import app.testing.ownTexts
import app.testing.roots
import app.testing.scrollToAndClick
import app.testing.scrollUntil
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The person's and the movie's Video link open the video list (VideoListFragment) with the stand-in
 * server's videos under their type's header; a tapped video plays in VideoPlayerActivity.
 */
@RunWith(RobolectricTestRunner::class)
class VideoListFragmentTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    /** The page the nav host shows, once it is [T] and the page before it has gone from the screen. */
    private inline fun <reified T : Fragment> page(activity: MainActivity, before: Fragment?): T {
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment is T && before?.view == null }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    private fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!.childFragmentManager.primaryNavigationFragment!!

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aPersonsVideoLinkListsTheTrailersOfTheirMoviesAndAVideoPlaysInThePlayer() {
        val activity = activities.openMoviePage(101)
        val movie = current(activity)
        // Tomas Reyes plays Ada in movie 101.
        scrollToAndClick(activity, "Tomas Reyes", "Ada")
        val person = page<PersonFragment>(activity, movie)
        waitFor { roots(person.requireView()).flatMap { nodes(it) }.any { "Video" in it.ownTexts() } }
        click(clickable(node(person.requireView()) { "Video" in it.ownTexts() }))
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.videoListFragment }
        page<VideoListFragment>(activity, person)

        // The catalogue's trailers of his movies 101, 104, 108, 109 and 201, under the Trailers header;
        // the list names the types first (his movies' teasers stay folded, as the view model unfolds the first type only).
        val first = "The Lighthouse Keeper's Daughter: Official trailer"
        waitFor { first in texts(activity.window.decorView) }
        val top = texts(activity.window.decorView)
        assertEquals(listOf("Trailers", "Teasers", "Trailers", first), top.subList(top.indexOf("Trailers"), top.indexOf(first) + 1))
        val trailers = listOf(first, "Saltwater Heist: Official trailer", "The Fifth Passenger: Official trailer",
            "Summer on Rua Azul: Official trailer", "Northern Station: Official trailer")
        val seen = mutableSetOf<String>()
        scrollUntil(activity) { root -> seen += texts(root); seen.containsAll(trailers) }
        assertTrue(seen.none { it.endsWith(": Teaser") })

        // A tap on a video starts the player with the video's link, and the player loads it.
        scrollUntil(activity, -300f) { root -> nodes(root).any { first in it.ownTexts() } }
        click(clickable(node(activity.window.decorView) { first in it.ownTexts() }))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component?.className)
        val link = "${StandInServer.server.baseUrl}/video/301.mp4"
        assertEquals(link, VideoPlayerActivityArgs.fromBundle(started.extras!!).source)
        val player = activities.open(VideoPlayerActivity::class.java, started).get()
        waitFor { roots(player.window.decorView); webView(player.window.decorView) != null }
        assertEquals(link, shadowOf(webView(player.window.decorView)).lastLoadedUrl)
    }

    @Test
    fun theMoviesVideoLinkListsTheMoviesVideos() {
        val activity = activities.openMoviePage(101)
        val movie = current(activity)
        scrollToAndClick(activity, "Video")
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.videoListFragment }
        page<VideoListFragment>(activity, movie)
        val first = "The Lighthouse Keeper's Daughter: Official trailer"
        waitFor { first in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        // The movie's one trailer and one teaser: the types' titles, then the trailer under its header.
        assertEquals(listOf("Trailer", "Teaser", "Trailer", first, "Teaser"), shown.subList(shown.indexOf("Trailer"), shown.indexOf(first) + 2))
    }
}
