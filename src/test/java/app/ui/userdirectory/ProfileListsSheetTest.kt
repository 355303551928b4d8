package app.ui.userdirectory

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import android.content.DialogInterface
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import androidx.navigation.findNavController
import app.model.User
import app.navigation.ActionGlobalUserFragment
import app.navigation.ViewIds
import app.testing.StandInServer
import app.testing.WithStandInServer
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The signed-in user's own page pulls up the sheet of their lists (UserFragment's DirectoryPane),
 * against the stand-in server, and the sheet's Cancel puts the sheet down; a list swiped away there is
 * deleted after the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileListsSheetTest : WithStandInServer() {

    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var listId: String

    // The server lives for the class: each test's list gets its own name.
    private val title = "Rainy days ${++made}"

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking {
            ServiceLocator.get(UserManager::class.java).login("alice", "alice-pass")
            listId = ServiceLocator.get(RemoteDataSource::class.java).createDirectory("movie", title, false, false).id
        }
    }).around(rule)

    // Alice's own page (user 1, as a row of a user list opens it): her lists are hers to edit.
    private fun openSheet() {
        rule.runOnUiThread {
            rule.activity.findNavController(ViewIds.navHostContainer).navigate(ActionGlobalUserFragment(User.EMPTY.copy(id = 1).toBaseUser()))
        }
        rule.waitUntil(30_000) { rule.onAllNodesWithText(" lists", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(" lists", substring = true).onFirst().performClick()
        rule.waitUntil(30_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theSheetsCancelPutsItDown() {
        openSheet()
        val sheet = ShadowDialog.getLatestDialog()
        rule.onNodeWithText("Cancel").performClick()
        rule.waitUntil(10_000) { !sheet.isShowing }
    }

    @Test
    fun aListSwipedAwayIsDeletedAfterTheConfirmation() {
        openSheet()
        rule.onNodeWithText(title).performTouchInput { swipeLeft() }
        // The confirmation and the delete run on the main looper, which Compose's waits do not drain.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); StandInServer.server.state.directories.none { it.id.toString() == listId } }
    }

    companion object {
        private var made = 0
    }
}
