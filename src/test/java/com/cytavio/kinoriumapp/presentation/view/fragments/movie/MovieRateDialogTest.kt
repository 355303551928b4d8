package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import app.testing.signIn
import app.testing.roots
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.waitFor
import app.testing.rateRow
import app.testing.click
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import app.testing.composeRoots
import app.testing.nodes
import app.testing.texts

/**
 * The movie page opens the rate dialog through the app's navigation (action_global_rateDialog):
 * a status and a rating chosen there go to the server, the comment step opens it for a comment
 * only; signed out, the page asks to sign in first.
 */
@RunWith(RobolectricTestRunner::class)
class MovieRateDialogTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun aStatusAndRatingFromTheDialogAreStoredOnTheServer() {
        // signIn's result supplies userId, which together with the movie id keys the server's
        // marks map below.
        val users = signIn()
        val (activity, page) = openMoviePage(104)
        val navController = activity.findNavController(ViewIds.navHostContainer)

        // The movie page's status step: signed in, it opens the dialog.
        page.lifecycleScope.launch { AuthNeededStatusSender(Status.DONE, page)() }
        // Signed in, the status step launched in the page's scope navigates straight to
        // rateDialog.
        waitFor { navController.currentDestination?.id == R.id.rateDialog }
        // single() fails if the dialog fragment is missing or present twice.
        val dialog = page.parentFragmentManager.fragments.filterIsInstance<RateDialogFragment>().single()
        // The fragment can exist before its dialog window does, so the window is awaited before
        // its decor view is read.
        waitFor { dialog.dialog?.window != null }
        val window = dialog.dialog!!.window!!.decorView

        click(window) { "watched" in texts(it) }
        // The rating row shows once "watched" is chosen.
        waitFor { rateRow(window).size == 10 }
        // Index 7 of the ten rating entries is rating 8, which is the value expected on the
        // server.
        click(rateRow(window)[7])
        click(window) { texts(it) == listOf("Send") }

        // The mark arrives asynchronously, so its rating is polled; the status is read only once
        // the rating is there.
        waitFor { StandInServer.server.state.marks[users.userId!! to 104]?.rating == 8 }
        // The status chosen as "watched" in the dialog is stored as "done".
        assertEquals("done", StandInServer.server.state.marks.getValue(users.userId!! to 104).status)
        // The server's answer closes the dialog.
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
    }

    @Test
    fun signedOutTheCommentStepAsksToSignInInstead() {
        val users = ServiceLocator.get(UserManager::class.java)
        // Logs out only when a session exists, so the step starts signed out.
        if (users.isLoggedIn()) runBlocking { users.logout() }
        val (activity, page) = openMoviePage(104)
        val navController = activity.findNavController(ViewIds.navHostContainer)

        // The job is kept so the test can wait for the step to finish once the prompt is answered.
        val step = page.lifecycleScope.launch { AuthNeededCommentSender(page)() }
        // Signed out, the step shows an AlertDialog instead of navigating; ShadowDialog reports
        // the latest dialog shown.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sign in to comment", ask.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The negative button declines signing in, which lets the step complete.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { step.isCompleted }
        // Declining leaves the page on movieFragment and adds no rate dialog.
        assertEquals(R.id.movieFragment, navController.currentDestination?.id)
        assertFalse(page.parentFragmentManager.fragments.any { it is RateDialogFragment })
    }

    @Test
    fun theCommentStepOpensACommentOnlyDialogWhoseTextGoesToTheServer() {
        val users = signIn()
        val (activity, page) = openMoviePage(106)
        val navController = activity.findNavController(ViewIds.navHostContainer)

        page.lifecycleScope.launch { AuthNeededCommentSender(page)() }
        waitFor { navController.currentDestination?.id == R.id.rateDialog }
        val dialog = page.parentFragmentManager.fragments.filterIsInstance<RateDialogFragment>().single()
        waitFor { dialog.dialog?.window != null }
        val window = dialog.dialog!!.window!!.decorView

        var field: SemanticsNode? = null
        waitFor {
            // The comment field is the first node with a SetText action. The wait also needs "Your
            // comment" to show, so the dialog's content is in place.
            val all = roots(window).flatMap { nodes(it) }
            field = all.firstOrNull { SemanticsActions.SetText in it.config }
            field != null && all.any { "Your comment" in texts(it) }
        }
        // Comment only: no status to choose.
        assertFalse(composeRoots(window).any { "watched" in texts(it.semanticsOwner.unmergedRootSemanticsNode) })
        // The text is set through the field's SetText action rather than by typing.
        field!!.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("The light at the end stays with you."))
        click(window) { texts(it) == listOf("Send") }

        // The server writes its lists under its state's lock, while the app's calls come in.
        waitFor { synchronized(StandInServer.server.state) { StandInServer.server.state.events.any { it.userId == users.userId && it.movieId == 106 } } }
        // last takes the newest event by this user on movie 106, should the list hold several.
        assertEquals("The light at the end stays with you.",
            StandInServer.server.state.events.last { it.userId == users.userId && it.movieId == 106 }.comment)
        // The server's answer closes the dialog and returns to the movie page.
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
    }

    private fun openMoviePage(id: Int): Pair<MainActivity, MovieFragment> {
        // The https link carries the movie id as its path.
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://cytavio.com/$id/"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        // The page is the nav host's primary navigation fragment; the cast fails if another
        // fragment is primary.
        val page = host.childFragmentManager.primaryNavigationFragment as MovieFragment
        // Waits until the page has loaded the requested movie, so steps launched afterwards act on
        // it.
        waitFor { page.movie?.id == id }
        return activity to page
    }

    // Robolectric draws no frames: the layout pass a frame would run is run here.
    private fun click(view: View, match: (SemanticsNode) -> Boolean) {
        var target: SemanticsNode? = null
        waitFor {
            // Each pass searches all semantics nodes under the view for the first node that is
            // clickable and accepted by match.
            target = roots(view).flatMap { nodes(it) }
                .firstOrNull { SemanticsActions.OnClick in it.config && match(it) }
            target != null
        }
        // The click happens only after a node is found, and its action is invoked directly; a null
        // action does nothing.
        target!!.config[SemanticsActions.OnClick].action?.invoke()
    }
}
