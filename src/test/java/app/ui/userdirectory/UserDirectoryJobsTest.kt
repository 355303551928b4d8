package app.ui.userdirectory

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.paging.PagingSource
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.model.SearchCategory
import app.navigation.ViewIds
import app.navigation.openAddToList
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.viewmodel.SearchResultPageLoader
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in user opens the list picker for a movie as a movie card's "+" does
 * (openAddToList: the userDirectoryListDialogFragment sheet over MainActivity), against the
 * stand-in server: a tap on one of their lists puts the movie there and closes the sheet; Create list
 * opens the editor, whose Save creates the list with the movie in it.
 */
@RunWith(RobolectricTestRunner::class)
class UserDirectoryJobsTest : WithStandInServer() {

    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var movie: MovieListItem

    private lateinit var later: String

    // The server lives for the class: each test's list gets its own name.
    private val laterTitle = "Later ${++made}"

    // Alice signs in and has a list before MainActivity starts.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking {
            ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
            later = ServiceLocator.get(RemoteDataSource::class.java).createDirectory("movie", laterTitle, false, false).id
            movie = (SearchResultPageLoader("paper", SearchCategory.MOVIE, 1).load() as PagingSource.LoadResult.Page).data
                .filterIsInstance<MovieListItem>().single()
        }
    }).around(rule)

    private val server get() = StandInServer.server

    private fun openPickerFor(movie: MovieListItem) {
        val activity = rule.activity
        val nav = activity.findNavController(ViewIds.navHostContainer)
        rule.runOnUiThread { activity.lifecycleScope.launch { nav.openAddToList(movie, activity) } }
        rule.waitUntil(10_000) { nav.currentDestination?.id == R.id.userDirectoryListDialogFragment }
    }

    @Test
    fun aTapOnAListPutsTheMovieThere() {
        openPickerFor(movie)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(laterTitle).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(laterTitle).performClick()

        rule.waitUntil(10_000) { server.state.directories.single { it.id.toString() == later }.items == listOf(movie.id) }
        // The sheet closes on the tap.
        rule.waitUntil(10_000) {
            rule.activity.findNavController(ViewIds.navHostContainer).currentDestination?.id != R.id.userDirectoryListDialogFragment
        }
    }

    @Test
    fun createListMakesANewListWithTheMovie() {
        openPickerFor(movie)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Create list").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Create list").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Picked $laterTitle")
        rule.onNodeWithText("Save").performClick()

        // The save runs in the view model's scope on the main looper, which Compose's waits do not drain.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            server.state.directories.any { it.title == "Picked $laterTitle" && it.items == listOf(movie.id) }
        }
    }

    companion object {
        private var made = 0
    }
}
