/*
 * Four tests run the forgot-password and new-password screens against StandInServer. Each test
 * puts one fragment into a plain AppCompatActivity through show(), then fills its Litho form and
 * clicks a button by its text. The result is checked in the server's state, its notifications and
 * users, and in UserManager's login status. The token for the new-password screen is cut from the
 * notification URL the server recorded.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import org.junit.Rule
import app.testing.layOutLitho
import app.testing.lithoTexts
import app.testing.clickLithoButton
import app.testing.fillLithoForm
import app.testing.OpenedActivities
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.api.RemoteDataSource
import app.auth.NewPasswordFragmentArgs
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Password recovery as a user goes through it: the forgot-password screen asks the stand-in
 * server for the e-mail with a link, and the new-password screen that link opens sets the
 * password and signs the user in. Refusals stay on the screen with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryJobsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities(litho = true)

    /**
     * This is the server's state object, looked up again on every access.
     */
    private val server get() = StandInServer.server.state
    /**
     * UserManager is fetched from ServiceLocator on each access, so the instance in use at that
     * moment is the one checked.
     */
    private val users get() = ServiceLocator.get(UserManager::class.java)

    @Test
    fun forgotPasswordSendsTheLinkAndSaysSo() {
        val root = show(ForgotPasswordFragment())
        fillLithoForm(root, "alice@example.org")
        clickLithoButton(root, "Next")
        // The notifications are read under the state object's monitor, and the test waits for one
        // addressed to user 1 whose URL carries the lost-password path.
        waitFor { synchronized(server) { server.notifications.any { it.userId == 1 && it.url.contains("/userLostPassword/user_id/1/token/") } } }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "We have sent you an e-mail. Follow the link in it to go on",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
    }

    @Test
    fun anUnknownEmailShowsTheServersMessageUnderTheField() {
        val root = show(ForgotPasswordFragment())
        fillLithoForm(root, "nobody@example.org")
        clickLithoButton(root, "Next")
        // The Litho tree is laid out again before each check, because the message under the field
        // shows only after a re-layout.
        waitFor { layOutLitho(root); lithoTexts(root).contains("No account with this e-mail") }
    }

    @Test
    fun theLinksNewPasswordIsSetAndSignsTheUserIn() {
        // The request is sent directly, without the forgot-password screen; runBlocking waits for
        // the suspend call to finish.
        runBlocking { ServiceLocator.get(RemoteDataSource::class.java).forgotPassword("alice@example.org") }
        // last() takes user 1's newest notification, so an earlier link is not used.
        val link = server.notifications.last { it.userId == 1 }.url
        // For ".../user_id/1/token/abc/", substringAfter gives "abc/" and trimEnd('/') gives
        // "abc".
        val token = link.substringAfter("/token/").trimEnd('/')
        // The args carry the user id and the token that the link's path holds.
        val root = show(NewPasswordFragment().apply { arguments = NewPasswordFragmentArgs("1", token).toBundle() })
        fillLithoForm(root, "new-pass-42")
        clickLithoButton(root, "Save password")
        waitFor { users.isLoggedIn() }
        // The server must now hold the new password for user 1.
        assertEquals("new-pass-42", server.users.getValue(1).password)
    }

    @Test
    fun aWrongTokenIsRefusedWithTheServersMessage() {
        // The old password is kept to prove below that a refused token changes nothing.
        val password = server.users.getValue(1).password
        val root = show(NewPasswordFragment().apply { arguments = NewPasswordFragmentArgs("1", "not-the-token").toBundle() })
        fillLithoForm(root, "new-pass-42")
        clickLithoButton(root, "Save password")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Wrong or used password reset token", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(users.isLoggedIn())
        // The password is unchanged after the refusal.
        assertEquals(password, server.users.getValue(1).password)
    }

    private fun show(fragment: Fragment): View {
        val activity = activities.open(AppCompatActivity::class.java, theme = R.style.AppTheme).get()
        // commitNow adds the fragment synchronously, so requireView() works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The Litho layout thread finishes before the view is returned.
        idleLithoLayouts()
        return fragment.requireView()
    }
}
