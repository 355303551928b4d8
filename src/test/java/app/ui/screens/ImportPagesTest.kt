package app.ui.screens

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import app.testing.click
import app.testing.clickable
import app.testing.idle
import app.testing.node
import app.testing.openSettingsPage
import app.testing.roots
import app.testing.ownTexts
import app.testing.texts

/**
 * The settings page's "Import ratings" row opens the list of services; a service's page looks the
 * entered profile up on the server, then imports the chosen parts of it.
 */
@RunWith(RobolectricTestRunner::class)
class ImportPagesTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun aProfileIsLookedUpAndItsRatingsAndListsImported() {
        val root = openImportPage("alice", "alice-pass", "Import from IMDb")
        waitFor { texts(root).contains("Enter the link to your IMDb profile or your login there.") }
        enter(root, "alice-imdb")
        click(clickable(node(root) { it.ownTexts().contains("Next") }))

        // The server found the profile: the page asks to confirm it and offers both parts.
        waitFor { texts(root).contains("Is this your IMDb profile? Choose what to import.") }
        assertTrue(texts(root).contains("alice-imdb"))
        click(clickable(node(root) { it.ownTexts().contains("Import ratings and lists") }))

        // The import is reported, and the account is linked with both parts on the server's side.
        val dialog = waitForDialog("The import has started. It may take a few minutes; your ratings and lists will appear when it is done.")
        val alice = StandInServer.server.state.users.getValue(ServiceLocator.get(UserManager::class.java).userId!!)
        assertEquals("alice-imdb", alice.external["IMDB_RATING"]?.first)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // OK goes back to the list of services.
        waitFor { texts(root).contains("Import from Letterboxd") }
        // Letterboxd's page opens on its own first description.
        click(clickable(node(root) { it.ownTexts().contains("Import from Letterboxd") }))
        waitFor { texts(root).contains("Enter the link to your Letterboxd profile or your login there.") }
    }

    @Test
    fun aLinkedAccountOpensOnItsStatusAndAFailedDeleteStaysThere() {
        // bob's MyShows account is linked when he signs in, then unlinked on the server's side.
        val bob = StandInServer.server.state.users.getValue(2)
        synchronized(StandInServer.server.state) { bob.external["MY_SHOWS"] = "bob-shows" to "Bob's shows" }
        val root = openImportPage("bob", "bob-pass", "Import from MyShows")
        waitFor { texts(root).contains("Bob's shows") }
        synchronized(StandInServer.server.state) { bob.external.remove("MY_SHOWS") }

        click(clickable(node(root) { it.ownTexts().contains("Delete imported data") }))
        waitForDialog("No linked account of this type").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The status page stays, so the delete can be tried again.
        waitFor { texts(root).containsAll(listOf("Bob's shows", "Delete imported data")) }
        assertTrue(texts(root).none { it == "Next" })
    }

    /** Signs the user in, opens the settings from the toolbar's cog, then Import ratings and the service's row. */
    private fun openImportPage(login: String, password: String, row: String): View {
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login(login, password) }
        waitFor { users.isLoggedIn() }
        val root = openSettingsPage(activities.open(MainActivity::class.java).get())
        waitFor { texts(root).contains("Import ratings") }
        click(clickable(node(root) { it.ownTexts().contains("Import ratings") }))
        waitFor { texts(root).contains(row) }
        click(clickable(node(root) { it.ownTexts().contains(row) }))
        return root
    }

    private fun enter(root: View, text: String) {
        node(root) { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun waitForDialog(message: String): AlertDialog {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
