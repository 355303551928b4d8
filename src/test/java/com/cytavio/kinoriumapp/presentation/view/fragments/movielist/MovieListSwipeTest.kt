/*
 * Tests a signed-in user's own list in MainActivity through the Compose test rule. An outer
 * ExternalResource in the RuleChain runs before the Compose rule starts the activity. It signs in
 * as alice and creates two lists: a movie list with objects 104 and 105, and a person list with
 * 1002. It stores their ids in id and persons. The companion counter made gives each test's lists
 * new names. openList navigates to the directory screen for a given id and the signed-in user. The
 * tests then act on the list's name, its edit cell, and rows swiped left, where the dialog answer
 * decides what the server keeps.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movielist

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation.findNavController
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.MovieListFragmentAction
import app.navigation.ViewIds
import app.testing.StandInServer
import app.testing.WithStandInServer
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * In the user's own list a movie row swiped away asks first; the confirmed movie leaves the list. A tap
 * on the list's name pulls up its editor.
 */
@RunWith(RobolectricTestRunner::class)
class MovieListSwipeTest : WithStandInServer() {

    /**
     * This has no rule annotation of its own; the chain below wraps it so the setup runs before
     * the activity is launched.
     */
    val rule = createAndroidComposeRule<MainActivity>()
    private val users get() = ServiceLocator.get(UserManager::class.java)
    private lateinit var id: String

    // Signed in, with a list of two movies, before the activity starts.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // runBlocking is typed Unit so the body matches before's return type.
        override fun before() = runBlocking<Unit> {
            users.login("alice", "alice-pass")
            val remote = ServiceLocator.get(RemoteDataSource::class.java)
            // The server keeps its lists from test to test: each test's lists take new names.
            id = remote.createDirectory("movie", "Seen ${++made}", false, false).id
            // The tests find these two movies as the rows "Saltwater Heist" and "Clockwork
            // Garden".
            listOf(104, 105).forEach { remote.addObjectToDirectory(it, id) }
            // Uses the same counter value as the movie list, so both of a test's lists share one
            // number.
            persons = remote.createDirectory("persona", "Favourite actors $made", false, false).id
            remote.addObjectToDirectory(1002, persons)
        }
    }).around(rule)
    /**
     * Assigned only in before, which runs ahead of every test.
     */
    private lateinit var persons: String

    /**
     * Runs on the UI thread because the NavController is driven from the main thread. userId!!
     * relies on the sign-in done in before.
     */
    private fun openList(id: String) = rule.runOnUiThread {
        rule.activity.findNavController(ViewIds.navHostContainer).navigate(
            MovieListFragmentAction(
                MovieListType.DIRECTORY, null, null, UserDirectory.empty.copy(id = id),
                BaseUser.createEmpty().copy(id = users.userId!!), null
            )
        )
    }

    @Test
    fun aUsersListShowsItsNameOnTopAndItsEditCellOpensTheList() {
        openList(id)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Saltwater Heist").fetchSemanticsNodes().isNotEmpty() }
        // single() fails unless the list's name is shown exactly once.
        rule.onAllNodesWithText("Seen $made").fetchSemanticsNodes().single()
        val nav = rule.activity.findNavController(ViewIds.navHostContainer)
        // Keeps the current entry so the wait below sees any navigation at all.
        val shown = nav.currentBackStackEntry
        rule.onNode(hasClickAction() and hasContentDescription("")).performClick()
        rule.waitUntil(10_000) { nav.currentBackStackEntry != shown }
        // The new entry's "directory" argument must carry the same list id as the one shown.
        assertEquals(id, (nav.currentBackStackEntry!!.arguments!!.getParcelable<UserDirectory>("directory"))!!.id)
    }

    @Test
    fun aTapOnTheListsNamePullsUpItsEditor() {
        openList(id)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Seen $made").fetchSemanticsNodes().isNotEmpty() }
        // Taps the first node that shows the list's name.
        rule.onAllNodesWithText("Seen $made")[0].performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Edit list").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPersonSwipedAwayIsKeptWhenTheRemovalIsRefused() {
        openList(persons)
        val name = "Tomas Reyes"
        rule.waitUntil(10_000) { rule.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
        // The swipe is made on the row's text node.
        rule.onAllNodesWithText(name)[0].performTouchInput { swipeLeft() }
        rule.waitForIdle()
        // The cast fails if the swipe did not raise an AlertDialog.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Remove this person from the list?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After the neutral button, the row is still shown exactly once and the server's list
        // still holds only 1002.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        rule.waitForIdle()
        rule.onAllNodesWithText(name).fetchSemanticsNodes().single()
        // Reads the server state directly, matching by the id's string form because persons is a
        // String.
        assertEquals(listOf(1002), StandInServer.server.state.directories.single { it.id.toString() == persons }.items)
    }

    @Test
    fun aConfirmedSwipeRemovesTheMovieFromTheUsersList() {
        openList(id)
        val title = "Saltwater Heist"
        rule.waitUntil(10_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(title)[0].performTouchInput { swipeLeft() }
        rule.waitForIdle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the title is gone, then checks that the other movie is still listed exactly
        // once.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText("Clockwork Garden").fetchSemanticsNodes().single()
    }

    companion object {
        /**
         * Lives for the whole test run, so each test's lists get a higher number than the one
         * before.
         */
        private var made = 0
    }
}
