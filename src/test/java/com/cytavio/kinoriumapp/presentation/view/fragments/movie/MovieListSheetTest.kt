package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.click
import app.testing.clickable
import app.testing.composeRoots
import app.testing.node
import app.testing.ownTexts
import app.testing.pullUpListSheet
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The movie page's add-to-list item pulls up the page's sheet with the user's lists; a tap on one puts
 * the movie there on the server and the sheet goes down.
 */
@RunWith(RobolectricTestRunner::class)
class MovieListSheetTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun aListPickedInThePagesSheetGetsTheMovie() {
        val users = ServiceLocator.get(UserManager::class.java)
        val list = runBlocking {
            users.login("alice", "alice-pass")
            ServiceLocator.get(RemoteDataSource::class.java).createDirectory("movie", "For the weekend", false, false).id
        }
        waitFor { users.isLoggedIn() }
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.filterIsInstance<MovieFragment>().single()

        val sheet = pullUpListSheet(activity, page)
        // The sheet's window is laid out as a frame would (the list's rows compose in its layout).
        waitFor { composeRoots(sheet).forEach { it.measureAndLayoutForTest() }; "For the weekend" in texts(sheet) }
        click(clickable(node(sheet) { "For the weekend" in it.ownTexts() }))

        waitFor { !page.sheetVisible.value }
        val state = StandInServer.server.state
        waitFor { synchronized(state) { state.directories.single { it.id.toString() == list }.items == listOf(101) } }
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
