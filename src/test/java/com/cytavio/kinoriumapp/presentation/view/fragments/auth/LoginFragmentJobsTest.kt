package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.view.View
import app.testing.allViews
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.auth2.AuthOutcome
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.StandInServer
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import com.facebook.litho.ComponentHost
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The e-mail login screen as a user fills it: typing into its two fields goes through the Litho
 * inputs' handlers into LoginViewModel, the submit button sends the credentials to the stand-in
 * server; success finishes the activity, a refusal shows the server's message and keeps the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentJobsTest {

    private var opened: ActivityController<AppCompatActivity>? = null

    // The activity is closed (its screen stops observing the view model) and the layouts the screen
    // queued on Litho's layout thread are mounted before the test's application is torn down.
    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        idleLithoLayouts()
    }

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
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        opened = controller
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val fragment = LoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The screen's observers hand its component to Litho's layout thread.
        idleLithoLayouts()

        val root = fragment.requireView()
        // The form's fields are mounted once its layout has come back from Litho's layout thread.
        waitFor { idleLithoLayouts(); root.allViews().filterIsInstance<EditText>().isNotEmpty() }
        val fields = root.allViews().filterIsInstance<EditText>()
        assertEquals(2, fields.size)
        fields[0].setText(login)
        fields[1].setText(password)
        idleLithoLayouts()
        // The submit button takes clicks once both fields are filled (the form re-renders off the
        // main thread).
        fun button() = root.allViews().filterIsInstance<ComponentHost>().singleOrNull { host ->
            host.isClickable && host.isEnabled && host.textContent.flatMap { it.textList }.any { it.toString() == "Done" }
        }
        waitFor { button() != null }
        button()!!.performClick()
        return activity to fragment
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
