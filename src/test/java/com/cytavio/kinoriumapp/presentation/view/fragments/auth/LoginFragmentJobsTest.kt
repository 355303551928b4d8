package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import org.junit.Rule
import app.testing.clickLithoButton
import app.testing.fillLithoForm
import app.testing.OpenedActivities
import app.testing.allViews
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.auth2.AuthOutcome
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.WithStandInServer
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The e-mail login screen as a user fills it: typing into its two fields goes through the Litho
 * inputs' handlers into LoginViewModel, the submit button sends the credentials to the stand-in
 * server; success finishes the activity, a refusal shows the server's message and keeps the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentJobsTest : WithStandInServer() {

    // The activity is closed (its screen stops observing the view model) and the layouts the screen
    // queued on Litho's layout thread are mounted before the test's application is torn down.
    @get:Rule
    val activities = OpenedActivities(litho = true)

    private val users get() = ServiceLocator.get(UserManager::class.java)

    @Test
    fun emailLoginSignsAliceInAndFinishesTheActivity() {
        val (activity, fragment) = submit("alice", "alice-pass")
        assertEquals("alice", fragment.viewModel.login)
        assertEquals("alice-pass", fragment.viewModel.password)
        waitFor { activity.isFinishing }
        assertTrue(users.isLoggedIn())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndKeepsTheScreen() {
        val (activity, fragment) = submit("alice", "not-her-pass")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Wrong login or password", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Once the dialog is closed the error is consumed, so a recreated view shows no dialog again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { fragment.viewModel.message.value == AuthOutcome.Idle }
        assertFalse(activity.isFinishing)
        assertFalse(users.isLoggedIn())
    }

    private fun submit(login: String, password: String): Pair<AppCompatActivity, LoginFragment> {
        val activity = activities.open(AppCompatActivity::class.java, theme = R.style.AppTheme).get()
        val fragment = LoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The screen's observers hand its component to Litho's layout thread.
        idleLithoLayouts()

        val root = fragment.requireView()
        // The form's fields are mounted once its layout has come back from Litho's layout thread.
        waitFor { idleLithoLayouts(); root.allViews().filterIsInstance<EditText>().isNotEmpty() }
        fillLithoForm(root, login, password)
        // The submit button takes clicks once both fields are filled (the form re-renders off the
        // main thread).
        clickLithoButton(root, "Done")
        return activity to fragment
    }
}
