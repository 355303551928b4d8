/*
 * Checks the strip under a row's poster in the online movie list, signed in and as a guest.
 * tapStatusStrip opens MainActivity, moves to the online list, and waits until a Compose node
 * described as "Clockwork Garden" appears. It then finds a sibling of that node with a click
 * action and invokes the action. Each test sets the sign-in state through UserManager before the
 * tap. The signed-in test then waits for the rate dialog destination. The guest test answers the
 * sign-in dialog's neutral button and checks that navigation stays on the list.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movielist

import app.testing.roots
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.MovieListFragmentAction
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.WithStandInServer
import app.testing.idle
import app.testing.nodes
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A row's status strip under the poster ("Set status"): signed in it opens the rate dialog for the
 * row's movie; a guest is asked to sign in first.
 */
@RunWith(RobolectricTestRunner::class)
class MovieListRowTest : WithStandInServer() {

    /**
     * Opens the activity that tapStatusStrip uses through this rule.
     */
    @get:Rule
    val activities = OpenedActivities()

    /**
     * A getter, so each use asks the locator again.
     */
    private val users get() = ServiceLocator.get(UserManager::class.java)

    @Test
    fun theStatusStripOpensTheRateDialog() {
        // Signs in before the activity opens, so the list is shown to a signed-in user from the
        // start.
        runBlocking { users.login("alice", "alice-pass") }
        val view = tapStatusStrip()
        waitFor { view.findNavController().currentDestination?.id == R.id.rateDialog }
    }

    @Test
    fun aGuestIsAskedToSignInInstead() {
        // Logs out only when a session exists, so the test starts as a guest whatever ran before
        // it.
        if (users.isLoggedIn()) runBlocking { users.logout() }
        val view = tapStatusStrip()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(R.id.movieListFragment, view.findNavController().currentDestination?.id)
    }

    /** Opens the online list and taps the strip under Clockwork Garden's poster. */
    private fun tapStatusStrip(): View {
        val activity = activities.open(MainActivity::class.java).get()
        val nav = activity.findNavController(ViewIds.navHostContainer)
        // Only the list type is given; the other five arguments are null.
        nav.navigate(MovieListFragmentAction(MovieListType.ONLINE, null, null, null, null, null))
        idle()
        val view = activity.findViewById<View>(ViewIds.navHostContainer)
        // This is a function rather than a value because the semantics tree changes while the list
        // loads, so each call searches every Compose root again.
        fun poster() = roots(view).flatMap { nodes(it) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Clockwork Garden") }
        waitFor { poster() != null }
        // Takes the first child of the poster's parent that carries a click action.
        val strip = poster()!!.parent!!.children.first { SemanticsActions.OnClick in it.config }
        // Runs the semantics click action directly, with no touch or hit testing.
        strip.config[SemanticsActions.OnClick].action!!()
        // Lets the click's navigation or dialog run before the view is handed back.
        idle()
        return view
    }
}
