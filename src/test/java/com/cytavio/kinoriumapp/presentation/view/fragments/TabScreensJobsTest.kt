package com.cytavio.kinoriumapp.presentation.view.fragments

import app.testing.signIn
import app.testing.idle
import app.testing.waitFor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Feed and Notifications tabs as MainActivity opens them, against the stand-in server: what
 * each tab's root screen shows a signed-in user. (A guest's sign-in prompt is MainActivity's, see
 * MainActivityJobsTest.)
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a user's three event rows (comment rows).
@Config(qualifiers = "h1000dp")
class TabScreensJobsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun feedTabShowsTheFriendsEventsWithFeedAndNewsSegments() {
        signIn()
        val activity = openTab(R.id.feedSegmentedTab)
        // Alice follows Bob: his status of The Lighthouse Keeper's Daughter with his comment.
        waitFor { "Slow, but worth it." in texts(activity) }
        assertTrue("The Lighthouse Keeper's Daughter" in texts(activity))
        val segments = buttons(activity)
        assertEquals(listOf("Feed", "News"), segments.map { it.text.toString() })
        assertTrue(segments[0].isChecked)

        // The News segment: the latest news of all movies, with their sources.
        segments[1].performClick()
        waitFor { "Bakers of Dock Street is coming to streaming" in texts(activity) }
        assertTrue("Screen Weekly" in texts(activity))
    }

    @Test
    fun aGuestsFeedTabShowsThePublicEvents() {
        val activity = openTab(R.id.feedSegmentedTab)
        // No one signed in: the public users' events, the newest first (Bob's).
        waitFor { "Slow, but worth it." in texts(activity) }
    }

    @Test
    fun notificationsTabShowsTheSignedInUsersNotifications() {
        server.state.notify(1, "follow", "Bob follows you")
        signIn()
        val activity = openTab(R.id.notificationListFragment)
        waitFor { "Bob follows you" in texts(activity) }
    }

    private fun openTab(id: Int): MainActivity {
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = id
        // The tab opens once the tap is remembered (a DataStore write on another thread).
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == id }
        return activity
    }

    /** The texts on screen: the views' and those of Compose's semantics trees. */
    private fun texts(activity: MainActivity): List<String> {
        val out = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            if (view is TextView && view.isShown) out += view.text.toString()
            // Compose lays out on frames the test's looper does not draw: measured here as Compose's
            // own test rule does.
            if (view is ViewRootForTest) {
                view.measureAndLayoutForTest()
                semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun buttons(activity: MainActivity): List<MaterialButton> {
        val out = mutableListOf<MaterialButton>()
        fun walk(view: View) {
            if (view is MaterialButton && view.isShown) out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    companion object {
        private val server get() = StandInServer.server
    }
}
