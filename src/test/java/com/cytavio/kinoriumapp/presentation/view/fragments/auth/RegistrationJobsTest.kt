package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import org.junit.Rule
import app.testing.fillLithoForm
import app.testing.OpenedActivities
import app.testing.clickLithoButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Signing up as a user does it: AuthActivity's first screen opens the registration form, the
 * filled form goes to the stand-in server, which then has the account; the user is told to confirm
 * the e-mail, and the activity ends. An address the server refuses shows its message and keeps the form.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities(litho = true)

    @Test
    fun aNewUserSignsUpFromTheAuthScreen() {
        val auth = signUp("bea@example.org")
        waitFor { StandInServer.server.state.users.values.any { it.email == "bea@example.org" && it.name == "Bea" && it.surname == "Lund" } }
        assertEquals("We have sent you an e-mail. Follow the link in it to go on", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitFor { auth.isFinishing }
    }

    @Test
    fun aTakenEmailShowsTheServersMessageAndKeepsTheScreen() {
        val auth = signUp("alice@example.org")
        assertEquals("This e-mail is already registered", dialogMessage())
        assertFalse(auth.isFinishing)
    }

    // Opens the sign-up form from AuthActivity's first screen, fills it in and sends it.
    private fun signUp(email: String): AuthActivity {
        val auth = activities.open(AuthActivity::class.java)
        idleLithoLayouts()
        val host = auth.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        clickLithoButton(host.requireView(), "Create an account")
        waitFor { host.navController.currentDestination?.id == R.id.registrationFragment }
        idleLithoLayouts()
        val root = (host.childFragmentManager.primaryNavigationFragment as RegistrationFragment).requireView()

        fillLithoForm(root, "Bea", "Lund", email, "beapass42")
        clickLithoButton(root, "Done")
        return auth.get()
    }

    private fun dialogMessage(): String {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
    }
}
