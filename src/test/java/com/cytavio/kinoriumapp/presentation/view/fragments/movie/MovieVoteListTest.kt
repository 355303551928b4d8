package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import app.testing.signIn
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.click
import app.testing.clickable
import app.testing.nodes
import app.testing.ownTexts
import app.testing.roots
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The movie header's friends' rating opens the friends' votes on the movie (VoteListFragment): the
 * count of votes, then a row per friend's vote and the user's own, from the stand-in server; a row
 * opens its user's profile. Signed out, the server refuses the list: the error shows with a retry.
 */
@RunWith(RobolectricTestRunner::class)
class MovieVoteListTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theFriendsRatingOpensTheFriendsVotesAndAVoteOpensItsUser() {
        val users = signIn()
        val (decor, navController) = openVoteList()
        // Bob (whom Alice follows) rated it 7: one vote; his row and Alice's own follow.
        find(decor) { texts(decor).containsAll(listOf("1 vote", "bobc", "alice")) }
        click(clickable(find(decor) { "bobc" in it.ownTexts() }))
        waitFor { navController.currentDestination?.id == R.id.userFragment }
    }

    @Test
    fun signedOutTheServerRefusesTheListAndTheErrorShowsWithARetry() {
        val users = ServiceLocator.get(UserManager::class.java)
        if (users.isLoggedIn()) runBlocking { users.logout() }
        val (decor) = openVoteList()
        find(decor) { "Try again" in it.ownTexts() }
        assertTrue("Something went wrong" in texts(decor))
    }

    /** Opens movie 101's page and taps its header's friends' rating. */
    private fun openVoteList(): Pair<View, NavController> {
        val activity = activities.openMoviePage(101)
        val navController = activity.findNavController(ViewIds.navHostContainer)
        val decor = activity.window.decorView
        click(clickable(find(decor) { "Friends" in it.ownTexts() }))
        waitFor { navController.currentDestination?.id == R.id.voteListFragment }
        return decor to navController
    }

    // Robolectric draws no frames: the layout pass a frame would run is run here.
    private fun find(decor: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        waitFor {
            found = roots(decor).flatMap { nodes(it) }.firstOrNull(match)
            found != null
        }
        return found!!
    }
}
