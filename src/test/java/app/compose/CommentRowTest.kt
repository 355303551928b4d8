package app.compose

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.click
import app.testing.composeRoots
import app.testing.idle
import app.testing.nodes
import app.testing.ownTexts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Feed tab's comment rows (commentItem) as MainActivity opens them, against the stand-in
 * server: Bob's comment on movie 101 with its reply.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for Bob's three events, his comment on 101 being the oldest.
@Config(qualifiers = "h1000dp")
class CommentRowTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun aGuestsReplyAsksToSignIn() {
        val activity = openFeed()
        waitFor { COMMENT in texts(activity) }
        click(rowIcons(activity)[1])
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sign in to comment", ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    private fun openFeed(): MainActivity {
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.feedSegmentedTab
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.feedSegmentedTab }
        return activity
    }

    private fun nodes(view: View): List<SemanticsNode> = composeRoots(view).flatMap {
        (it as? ViewRootForTest)?.measureAndLayoutForTest()
        nodes(it.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: MainActivity) = nodes(activity.window.decorView).flatMap { it.ownTexts() }

    /** The clickable icons after Bob's comment, in the row's order: menu, reply, like, dislike. */
    private fun rowIcons(activity: MainActivity): List<SemanticsNode> =
        nodes(activity.window.decorView).dropWhile { COMMENT !in it.ownTexts() }
            .filter { SemanticsActions.OnClick in it.config && nodes(it).all { n -> n.ownTexts().isEmpty() } }

    companion object {
        private const val COMMENT = "Slow, but worth it."

        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
