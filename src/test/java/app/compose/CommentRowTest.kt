package app.compose

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.di.ServiceLocator
import app.testing.click
import app.testing.clickable
import app.testing.signIn
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.runBlocking
import app.testing.composeRoots
import app.testing.idle
import app.testing.nodes
import app.testing.ownTexts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Feed tab's comment rows (commentItem) as MainActivity opens them, against the stand-in
 * server: Bob's comment on movie 101 with its reply, and its report.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for Bob's three events, his comment on 101 being the oldest.
@Config(qualifiers = "h1000dp")
class CommentRowTest : WithStandInServer() {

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

    @Test
    fun aReportedCommentIsSentAndStaysHidden() {
        signIn()
        val activity = openFeed()
        waitFor { COMMENT in texts(activity) }
        // The menu's Popup, a window of its own, keeps the main looper busy while it is open, so
        // idle() would not return: its tasks run one at a time until the Report item shows.
        rowIcons(activity)[0].config[SemanticsActions.OnClick].action!!.invoke()
        val report = (1..2000).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).runOneTask()
            windows().flatMap { nodes(it) }.firstOrNull { "Report" in it.ownTexts() }
        }!!
        clickable(report).config[SemanticsActions.OnClick].action!!.invoke()
        val event = StandInServer.server.state.events.first { it.comment == COMMENT }
        waitFor { event.reports.isNotEmpty() && COMMENT !in texts(activity) }
        // What the next start reads back from the preferences' store.
        val stored = runBlocking { ServiceLocator.get(Preferences::class.java).rawReportedEventIds.readValue() }
        assertEquals(event.id.toString(), stored)
    }

    /** The views of every window (the activity's, a popup's). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        return global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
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
    }
}
