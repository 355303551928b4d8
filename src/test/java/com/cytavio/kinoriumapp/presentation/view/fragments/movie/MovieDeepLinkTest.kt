package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.findNavController
import app.movie.fragment.MovieFragmentArgs
import app.navigation.ViewIds
import app.testing.StandInServer
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A movie link as MainActivity gets it: the stand-in server names the link's object, and the
 * activity navigates to the movie page with that movie.
 */
@RunWith(RobolectricTestRunner::class)
class MovieDeepLinkTest {

    @Test
    fun aMovieLinkOpensTheMoviePage() {
        // The app's own link is looked up on the server; a site link is read by the app itself.
        for (link in listOf("cytavio://movie/101", "https://cytavio.com/102/")) {
            val activity = Robolectric.buildActivity(
                MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
            ).setup().get()
            val navController = activity.findNavController(ViewIds.navHostContainer)
            val end = System.currentTimeMillis() + 10_000
            while (navController.currentDestination?.id != R.id.movieFragment) {
                check(System.currentTimeMillis() < end) { "timed out on $link" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            val args = MovieFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
            assertEquals(link.filter { it.isDigit() }.toInt(), args.movie.id)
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
