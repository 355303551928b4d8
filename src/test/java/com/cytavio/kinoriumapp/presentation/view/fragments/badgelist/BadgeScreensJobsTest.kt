package com.cytavio.kinoriumapp.presentation.view.fragments.badgelist

import app.testing.signIn
import org.junit.Rule
import app.testing.texts
import app.testing.roots
import app.testing.idle
import app.testing.OpenedActivities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.badgelist.BadgeFragmentArgs
import app.model.User
import app.navigation.ActionGlobalBadgeListFragment
import app.navigation.ViewIds
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.view.Window

/**
 * The badge screens as the Profile tab opens them, against the stand-in server (Alice has earned
 * "First vote" and "Social"): the profile's badge button opens her badge list, a badge in the list
 * or in the profile's header opens its page over a blurred screenshot taken with PixelCopy, and the
 * page opened from the profile leads on to the user's badge list; a list the server refuses offers
 * a retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BadgeScreensJobsTest.BlankPixelCopy::class])
class BadgeScreensJobsTest : WithStandInServer() {

    /**
     * PixelCopy that hands back the app's bitmap as it is (blank) without drawing the window into it:
     * Robolectric's own draws the whole profile in software, where a vector's cache bitmap now and
     * then failed to allocate in full runs (Bitmap.createBitmap gave null). The app's capture,
     * listener, blur and hand-over still run.
     */
    @Implements(PixelCopy::class)
    class BlankPixelCopy {
        companion object {
            @JvmStatic
            @Implementation
            fun request(source: Window, dest: Bitmap, listener: PixelCopy.OnPixelCopyFinishedListener, listenerThread: Handler) {
                listenerThread.post { listener.onPixelCopyFinished(PixelCopy.SUCCESS) }
            }
        }
    }

    @get:Rule
    val activities = OpenedActivities(litho = true)

    @Test
    fun profileBadgeButtonOpensTheBadgeListAndABadgeItsPage() {
        val activity = openProfile()
        waitFor { "2 badges" in texts(activity) }
        click(activity, "2 badges")
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.badgeListFragment }
        waitFor { "First vote" in texts(activity) && "Social" in texts(activity) }

        click(activity, "Social")
        waitFor { navController.currentDestination?.id == R.id.badgeFragment }
        waitFor { "Follow someone" in texts(activity) }
        // Opened from the list: the page has the screenshot as background and no way back to a list.
        val args = BadgeFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        assertEquals(4, args.badge.id)
        assertNotNull(args.background)
        assertFalse("All badges" in texts(activity))
    }

    @Test
    fun aBadgeInTheProfileHeaderOpensItsPageWithTheUsersBadgeList() {
        val activity = openProfile()
        waitFor { "First vote" in texts(activity) }
        click(activity, "First vote")
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.badgeFragment }
        waitFor { "Rate your first film" in texts(activity) && "All badges" in texts(activity) }

        click(activity, "All badges")
        waitFor { navController.currentDestination?.id == R.id.badgeListFragment }
        // The badge page was popped: back leads to the profile.
        assertEquals(R.id.myUserFragment, navController.previousBackStackEntry?.destination?.id)
        waitFor { "Social" in texts(activity) }
    }

    @Test
    fun aBadgeListTheServerRefusesOffersARetry() {
        val activity = openProfile()
        waitFor { "2 badges" in texts(activity) }
        val navController = activity.findNavController(ViewIds.navHostContainer)
        // The server knows no user 999.
        navController.navigate(ActionGlobalBadgeListFragment(User.EMPTY.copy(id = 999).toBaseUser()))
        waitFor { "Something went wrong" in texts(activity) && "Try again" in texts(activity) }
    }

    private fun openProfile(): MainActivity {
        signIn()
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)!!.selectedItemId = R.id.myUserFragment
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment != null }
        return activity
    }

    private fun hasText(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true ||
            node.children.any { hasText(it, text) }

    /** Runs the click action of the innermost clickable Compose node that holds the text. */
    private fun click(activity: MainActivity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && hasText(it, text) }
        val node = roots(activity.window.decorView).firstNotNullOf(::find)
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun texts(activity: MainActivity): List<String> = texts(activity.window.decorView)
}
