package com.cytavio.kinoriumapp

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment
import ui.person.PersonFragmentArgs
import java.time.Duration

/**
 * A link to a person, opened in MainActivity, leads to the person page with that person: the page
 * shows the person's name and filmography loaded from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class PersonDeepLinkTest {

    @Test
    fun aPersonLinkOpensThePersonPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://persona/1001"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = activity.findNavController(ViewIds.navHostContainer)
        val end = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.id != R.id.personFragment) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The arguments are read as PersonFragment reads them.
        val args = PersonFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(1001, args.person.toPerson().id)

        // The destination is the person page itself, and it draws what the server has for 1001.
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PersonFragment)
        // The filmography rows (numbered within their role group) lie below the header: the list
        // is scrolled down until one shows.
        val seen = mutableSetOf<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while ("Mara Ellison" !in seen || seen.none { it.matches(Regex("\\d+\\. Saltwater Heist")) }) {
            check(System.currentTimeMillis() < deadline) { "timed out; the page shows $seen" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            // Robolectric draws no frames, so the layout pass a frame would run (where the list
            // composes its rows) is run here, as Compose's test rule does.
            val roots = composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
                .map { it.semanticsOwner.unmergedRootSemanticsNode }
            roots.forEach { seen += texts(it) }
            roots.flatMap { scrollables(it) }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
        }
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun scrollables(node: SemanticsNode): List<SemanticsNode> =
        (if (SemanticsActions.ScrollBy in node.config) listOf(node) else emptyList()) + node.children.flatMap { scrollables(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
