package com.cytavio.kinoriumapp

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.person.PersonFragmentArgs
import java.time.Duration

/** A link to a person, opened in MainActivity, leads to the person page with that person. */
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
