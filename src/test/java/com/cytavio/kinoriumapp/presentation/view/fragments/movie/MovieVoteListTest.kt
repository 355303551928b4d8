package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.click
import app.testing.clickable
import app.testing.composeRoots
import app.testing.nodes
import app.testing.ownTexts
import app.testing.roots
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
 * The movie header's friends' rating opens the friends' votes on the movie (VoteListFragment): the
 * count of votes, then a row per friend's vote and the user's own, from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MovieVoteListTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theFriendsRatingOpensTheFriendsVotes() {
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
        val decor = activity.window.decorView

        var friends: SemanticsNode? = null
        waitFor {
            composeRoots(decor).forEach { it.measureAndLayoutForTest() }
            friends = roots(decor).flatMap { nodes(it) }.firstOrNull { "Friends" in it.ownTexts() }
            friends != null
        }
        click(clickable(friends!!))
        waitFor { navController.currentDestination?.id == R.id.voteListFragment }
        // Bob (whom Alice follows) rated it 7: one vote; his row and Alice's own follow.
        waitFor {
            composeRoots(decor).forEach { it.measureAndLayoutForTest() }
            texts(decor).containsAll(listOf("1 vote", "bobc", "alice"))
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
