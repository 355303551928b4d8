package app.ui.screens

import app.testing.signIn
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.click
import app.testing.clickable
import app.testing.idle
import app.testing.node
import app.testing.nodes
import app.testing.ownTexts
import app.testing.roots
import app.testing.texts
import app.testing.openSettingsPage
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import org.junit.After
import com.facebook.AccessToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class FindFriendsTest : WithStandInServer() {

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
    fun theOpenedSearchAsksForANameWithItsHintAsTheServerFindsNobodyForNoName() {
        val root = openFindFriendsByName().second
        // The empty first query's answer is an empty list (an error would show the title alone).
        waitFor { texts(root).containsAll(listOf("Search people by name", "Type a name or a login to find the people you know")) }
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
        click(clickable(node(root) { it.ownTexts().contains("Find friends on X") }))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://api.cinema.example/api/twitter/?action=search_friends", started.data.toString())
    }

    @Test
    fun aSocialNetworkListsItsUsersOnTheServerAndOneOfThemIsFollowed() {
        // Carol's account is linked with Facebook on the server; the phone is signed in to Facebook.
        StandInServer.server.state.users.getValue(3).external["facebook"] = "fb-carol" to "Carol Diaz"
        signInToFacebook()
        val root = openFindFriends().second
        click(clickable(node(root) { it.ownTexts().contains("Find friends on Facebook") }))
        waitFor { texts(root).any { "carol_d" in it } }
        // The row's last clickable is its follow button.
        click(nodes(clickable(node(root) { it.ownTexts().any { t -> "carol_d" in t } })).last { SemanticsActions.OnClick in it.config })
        val alice = StandInServer.server.state.users.getValue(ServiceLocator.get(UserManager::class.java).userId!!)
        waitFor { 3 in alice.following }
    }

    @Test
    fun aSocialNetworkWithNobodyOnTheServerShowsTheNotFoundItem() {
        StandInServer.server.state.users.values.forEach { it.external.remove("facebook") }
        signInToFacebook()
        val root = openFindFriends().second
        click(clickable(node(root) { it.ownTexts().contains("Find friends on Facebook") }))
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
        click(clickable(node(root) { it.ownTexts().contains("Find friends in contacts") }))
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
        click(clickable(node(root) { it.ownTexts().contains("Find friends by name") }))
        waitFor { roots(root).flatMap { nodes(it) }.any { SemanticsActions.SetText in it.config } }
        return activity to root
    }

    private fun openFindFriends(): Pair<MainActivity, View> {
        // The profile rows, "Find friends" among them, are shown to a signed-in user only.
        val users = signIn()
        val activity = activities.open(MainActivity::class.java).get()
        val root = openSettingsPage(activity)
        click(clickable(node(root) { it.ownTexts().contains("Find friends") }))
        waitFor { texts(root).containsAll(listOf("Find friends on Facebook", "Find friends on X", "Find friends by name", "Find friends in contacts")) }
        assertTrue(!texts(root).contains("Find friends on VK"))
        return activity to root
    }

    private fun type(root: View, text: String) {
        roots(root).flatMap { nodes(it) }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
