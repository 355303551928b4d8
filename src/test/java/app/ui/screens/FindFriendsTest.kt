package app.ui.screens

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.openSettingsPage
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import com.facebook.AccessToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings page's "Find friends" row (shown to a signed-in user) opens the find-friends page of the settings navigation;
 * its name row opens the user search, which asks the server for users by name.
 */
@RunWith(RobolectricTestRunner::class)
class FindFriendsTest {

    @get:Rule
    val activities = OpenedActivities()


    @Test
    fun findFriendsByNameFindsAUserOnTheServerAndItsClearButtonEmptiesTheSearch() {
        val root = openFindFriendsByName().second
        type(root, "Crane")
        // Bob Crane's screen name, between the word joiners of the user row's name.
        waitFor { texts(root).any { "bobc" in it } }
        // The field's clear button empties it, and the search asks for a name again.
        click(clickable(node(root) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Clear") }))
        waitFor { texts(root).contains("Search people by name") && texts(root).none { "bobc" in it } }
    }

    @Test
    fun theSearchAsksForANameUntilOneIsTypedAndSaysWhenNobodyHasIt() {
        val root = openFindFriendsByName().second
        waitFor { texts(root).contains("Search people by name") }
        type(root, "Nobody-here")
        waitFor { texts(root).contains("Nothing found") && !texts(root).contains("Search people by name") }
    }

    @Test
    fun aSourceRowOpensItsFoundFriendsPageWhichConnectsThatSource() {
        val (activity, root) = openFindFriends()
        click(clickable(node(root) { it.texts().contains("Find friends on X") }))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://api.cinema.example/api/twitter/?action=search_friends", started.data.toString())
    }

    @Test
    fun aSocialNetworkListsItsUsersOnTheServerAndOneOfThemIsFollowed() {
        // Carol's account is linked with Facebook on the server; the phone is signed in to Facebook.
        StandInServer.server.state.users.getValue(3).external["facebook"] = "fb-carol" to "Carol Diaz"
        signInToFacebook()
        val root = openFindFriends().second
        click(clickable(node(root) { it.texts().contains("Find friends on Facebook") }))
        waitFor { texts(root).any { "carol_d" in it } }
        // The row's last clickable is its follow button.
        click(all(clickable(node(root) { it.texts().any { t -> "carol_d" in t } })).last { SemanticsActions.OnClick in it.config })
        val alice = StandInServer.server.state.users.getValue(ServiceLocator.get(UserManager::class.java).userId!!)
        waitFor { 3 in alice.following }
    }

    @Test
    fun aSocialNetworkWithNobodyOnTheServerShowsTheNotFoundItem() {
        StandInServer.server.state.users.values.forEach { it.external.remove("facebook") }
        signInToFacebook()
        val root = openFindFriends().second
        click(clickable(node(root) { it.texts().contains("Find friends on Facebook") }))
        waitFor { texts(root).contains("Nobody found") }
    }

    private fun signInToFacebook() {
        AccessToken.setCurrentAccessToken(
            AccessToken("fb-token", "0", "fb-alice", setOf("public_profile", "user_friends"), null, null, null, null, null, null)
        )
    }

    @After
    fun signOutOfFacebook() {
        AccessToken.setCurrentAccessToken(null)
    }

    @Test
    fun theContactsRowFindsTheContactsWhoAreOnTheServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val root = openFindFriends().second
        click(clickable(node(root) { it.texts().contains("Find friends in contacts") }))
        // Bob's e-mail is in the phone's contacts and on the server.
        waitFor { texts(root).any { "bobc" in it } }
    }

    /** The phone's contacts: one e-mail row, in the columns the contacts query asks for. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>(1, "Bob Crane", 0, "bob@example.org", 1)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun openFindFriendsByName(): Pair<MainActivity, View> {
        val (activity, root) = openFindFriends()
        click(clickable(node(root) { it.texts().contains("Find friends by name") }))
        waitFor { roots(root).flatMap { all(it) }.any { SemanticsActions.SetText in it.config } }
        return activity to root
    }

    private fun openFindFriends(): Pair<MainActivity, View> {
        // The profile rows, "Find friends" among them, are shown to a signed-in user only.
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val activity = activities.open(MainActivity::class.java).get()
        val root = openSettingsPage(activity)
        click(clickable(node(root) { it.texts().contains("Find friends") }))
        waitFor { texts(root).containsAll(listOf("Find friends on Facebook", "Find friends on X", "Find friends by name", "Find friends in contacts")) }
        assertTrue(!texts(root).contains("Find friends on VK"))
        return activity to root
    }

    private fun type(root: View, text: String) {
        roots(root).flatMap { all(it) }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun clickable(node: SemanticsNode): SemanticsNode =
        if (SemanticsActions.OnClick in node.config) node else clickable(node.parent!!)

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode =
        roots(view).flatMap { all(it) }.first(match)

    private fun texts(view: View) = roots(view).flatMap { all(it) }.flatMap { it.texts() }

    // Robolectric draws no frames, so the layout pass a frame would run (where the result list
    // composes its rows) is run here, as Compose's test rule does.
    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> listOf(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
