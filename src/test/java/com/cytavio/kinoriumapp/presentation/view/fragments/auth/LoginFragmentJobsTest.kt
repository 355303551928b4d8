package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.facebook.litho.ComponentHost
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.StandInServer
import com.cytavio.kinoriumapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The e-mail login screen as a user fills it: typing into its two fields goes through the Litho
 * inputs' handlers into LoginViewModel, the submit button sends alice's credentials to the stand-in
 * server, and success finishes the activity.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentJobsTest {

    private fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

    @Test
    fun emailLoginSignsAliceInAndFinishesTheActivity() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val fragment = LoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        val root = fragment.requireView()
        val fields = root.allViews().filterIsInstance<EditText>()
        assertEquals(2, fields.size)
        fields[0].setText("alice")
        fields[1].setText("alice-pass")
        idle()
        assertEquals("alice", fragment.viewModel.login)
        assertEquals("alice-pass", fragment.viewModel.password)

        // The submit button takes clicks once both fields are filled (the form re-renders off the
        // main thread).
        fun submit() = root.allViews().filterIsInstance<ComponentHost>().singleOrNull { host ->
            host.isClickable && host.isEnabled && host.textContent.flatMap { it.textList }.any { it.toString() == "Done" }
        }
        waitFor { submit() != null }
        val submit = submit()!!
        submit.performClick()
        waitFor { activity.isFinishing }
        assertTrue(ServiceLocator.get(UserManager::class.java).isLoggedIn())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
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
