package com.cytavio.kinoriumapp.presentation.view.fragments.movielist

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation.findNavController
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.MovieListFragmentAction
import app.navigation.ViewIds
import app.testing.StandInServer
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * In the user's own list a movie row swiped away asks first; the confirmed movie leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class MovieListSwipeTest {

    val rule = createAndroidComposeRule<MainActivity>()
    private val users get() = ServiceLocator.get(UserManager::class.java)
    private lateinit var id: String

    // Signed in, with a list of two movies, before the activity starts.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking {
            users.login("alice", "alice-pass")
            val remote = ServiceLocator.get(RemoteDataSource::class.java)
            id = remote.createDirectory("movie", "Seen", false, false).id
            listOf(104, 105).forEach { remote.addObjectToDirectory(it, id) }
        }
    }).around(rule)

    @Test
    fun aConfirmedSwipeRemovesTheMovieFromTheUsersList() {
        rule.runOnUiThread {
            rule.activity.findNavController(ViewIds.navHostContainer).navigate(
                MovieListFragmentAction(
                    MovieListType.DIRECTORY, null, null, UserDirectory.empty.copy(id = id),
                    BaseUser.createEmpty().copy(id = users.userId!!), null
                )
            )
        }
        val title = "Saltwater Heist"
        rule.waitUntil(10_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(title)[0].performTouchInput { swipeLeft() }
        rule.waitForIdle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText("Clockwork Garden").fetchSemanticsNodes().single()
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
