package com.cytavio.kinoriumapp.presentation.view.fragments.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.StandInServer
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The Profile tab as MainActivity opens it for a signed-in user, against the stand-in server:
 * MyUserFragment asks for user 0 (the signed-in user) and shows the loaded profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabJobsTest {

    @Test
    fun profileTabShowsTheSignedInUsersProfile() {
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        opened = controller
        val activity = controller.get()
        idle()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.myUserFragment

        // Alice's screen name (her nickname) from getUser(0), and her three movies (two done, one
        // planned) as the total counter.
        waitFor { "alice" in texts(activity) }
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MyUserFragment)
        assertTrue("3" in texts(activity))
    }

    /**
     * The texts of Compose's semantics trees, without the word joiners around a user's name and
     * the slot of its inline pro badge.
     */
    private fun texts(activity: MainActivity): List<String> {
        val out = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text.replace("\u2060", "").replace("\uFFFD", "") }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            // Compose lays out on frames the test's looper does not draw: measured here as Compose's
            // own test rule does.
            if (view is ViewRootForTest) {
                view.measureAndLayoutForTest()
                semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private var opened: ActivityController<MainActivity>? = null

    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        idle()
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
