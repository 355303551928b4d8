package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import app.testing.signIn
import app.testing.waitFor
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.findNavController
import app.di.ServiceLocator
import app.extension.theme
import app.extension.pushSubscriptionTypes
import app.domain.EmailSubscriptionType
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import com.cytavio.domain.entities.Theme
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewmodel.PreferencesViewModel
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.testing.click
import app.testing.nodes
import app.testing.clickable
import app.testing.idle
import app.testing.node
import app.testing.openSettingsPage
import app.testing.roots
import app.testing.ownTexts
import app.testing.texts

/**
 * The settings cog of MainActivity's toolbar on the Movies tab opens the settings screen; its
 * theme choice is kept in the preferences and applied at once, its friend-feed switches go to the server and its last
 * row signs the user out; an export switch turned on opens the account's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theCogOpensTheSettingsWithTheirRows() {
        val activity = openSettings()
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.single()
        assertTrue(fragment is SettingsFragment)
        val texts = texts(fragment.requireView())
        for (row in listOf("Push notifications", "Country", "Theme", "Dark", "Feedback", "Sign in", "Version 1.66.4 (13316)")) {
            assertTrue("$row in $texts", texts.any { it.equals(row, ignoreCase = true) })
        }
    }

    @Test
    fun aFeedSwitchGoesToTheServerAndSignOutSignsOut() {
        val users = signIn()
        val activity = openSettings()
        val root = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.single().requireView()

        // A friend-feed switch turned off sets the server's "disabled" flag for the user.
        val title = node(root) { it.ownTexts().contains("Critics' reviews") }
        val switch = title.parent!!.children.dropWhile { it.id != title.id }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        click(switch)
        val alice = StandInServer.server.state.users.getValue(users.userId!!)
        waitFor { alice.settings["disable_critics"] == "1" }
        waitFor { app.model.DisabledSetting.CRITICS in users.userState.value.disabledSettings }

        // The last row signs the user out.
        click(node(root) { it.ownTexts().contains("Sign out") }.parent!!)
        waitFor { !users.isLoggedIn() }
    }

    @Test
    fun theEmailNotificationsRowOpensItsPageWhoseSwitchesGoToTheServer() {
        val users = signIn()
        val activity = openSettings()
        val root = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.single().requireView()
        val alice = StandInServer.server.state.users.getValue(users.userId!!)

        // The row opens the e-mail notifications page of the settings' own navigation.
        click(clickable(node(root) { it.ownTexts().contains("Email notifications") }))
        waitFor { texts(root).contains("Notifications sent to your email") }

        // The category switch turned on subscribes the account to every kind.
        click(switchAfter(node(root) { it.ownTexts().contains("Notifications sent to your email") }))
        waitFor { alice.notificationSettings["email"] == listOf("followers", "comments", "likes", "episodes", "premieres") }

        // One kind's switch turned off sends the set without it.
        waitFor { texts(root).contains("Likes") }
        click(switchAfter(node(root) { it.ownTexts().contains("Likes") }))
        waitFor { alice.notificationSettings["email"] == listOf("followers", "comments", "episodes", "premieres") }
        waitFor { app.domain.EmailSubscriptionType.LIKES !in users.userState.value.emailSubscriptionTypes }

        // Back leaves the page for the settings' main page, not the settings screen.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { texts(root).contains("Theme") && !texts(root).contains("Likes") }
        assertEquals(R.id.settingsFragment, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)
    }

    @Test
    fun aPushSwitchWithNoTokenFromFirebaseMessagingIsPutBack() {
        val users = signIn()
        val push = ServiceLocator.get(Preferences::class.java).pushSubscriptionTypes()
        val before = setOf(EmailSubscriptionType.COMMENTS, EmailSubscriptionType.LIKES)
        runBlocking { push.setValue(before) }
        val seen = java.util.concurrent.CopyOnWriteArrayList<Set<EmailSubscriptionType>>()
        val watcher = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { push.flow.collect { seen += it } }
        val root = openSettings().supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.single().requireView()
        click(clickable(node(root) { it.ownTexts().contains("Push notifications") }))
        waitFor { texts(root).contains("Likes") }

        // The set is written at once; FirebaseMessaging has no token to give here (no Firebase app
        // in this process), so the subscribe step fails through the page's handler, which puts the
        // set back; the server got no push subscription.
        click(switchAfter(node(root) { it.ownTexts().contains("Likes") }))
        waitFor { setOf(EmailSubscriptionType.COMMENTS) in seen && seen.last() == before }
        assertEquals(null, StandInServer.server.state.users.getValue(users.userId!!).notificationSettings["android"])
        watcher.cancel()
    }

    @Test
    fun theFeedbackRowOpensItsFormWhoseSendButtonSendsItToTheServer() {
        val root = openSettings().supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.single().requireView()
        click(clickable(node(root) { it.ownTexts().contains("Feedback") }))
        waitFor { texts(root).contains("Tell us what you think or what went wrong") }

        // The e-mail field comes first, the message field second; Send is in the settings' top bar.
        val fields = roots(root).flatMap { nodes(it) }.filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("reader@example.com"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("The settings work."))
        idle()
        click(clickable(node(root) { it.ownTexts().contains("Send") }))
        waitFor {
            synchronized(StandInServer.server.state) {
                StandInServer.server.state.feedback.any { it["email"] == "reader@example.com" && it["message"] == "The settings work." }
            }
        }
    }

    @Test
    fun aFeedbackTheServerRefusesGetsNoThanksAndItsFormStays() {
        val settings = openSettings().supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.single()
        val root = settings.requireView()
        click(clickable(node(root) { it.ownTexts().contains("Feedback") }))
        waitFor { texts(root).contains("Tell us what you think or what went wrong") }
        // An e-mail with no message: Send is enabled, and the server refuses it.
        roots(root).flatMap { nodes(it) }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("refused@example.com"))
        idle()
        click(clickable(node(root) { it.ownTexts().contains("Send") }))
        val sender = settings.getViewModel<PreferencesViewModel>().likeService
        waitFor { !sender.hasRunningRequests() }
        idle()
        assertTrue(ShadowDialog.getShownDialogs().none { (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Thank you! We will read your feedback." })
        assertTrue(texts(root).contains("Tell us what you think or what went wrong"))
        assertTrue(StandInServer.server.state.feedback.none { it["email"] == "refused@example.com" })
    }

    @Test
    fun theNewsSwitchGoesToTheServerAndIsOnWhenTheSettingsOpenAgain() {
        val users = signIn()
        val activity = activities.open(MainActivity::class.java).get()
        val alice = StandInServer.server.state.users.getValue(users.userId!!)
        click(switchAfter(node(openSettingsPage(activity)) { it.ownTexts().contains("Cytavio news") }))
        waitFor { alice.notificationSettings["email_global"].orEmpty().isNotEmpty() }

        // Closed and opened again, the switch is on.
        activity.onBackPressedDispatcher.onBackPressed()
        val root = openSettingsPage(activity)
        waitFor { switchAfter(node(root) { it.ownTexts().contains("Cytavio news") }).config[SemanticsProperties.ToggleableState] == ToggleableState.On }
    }

    @Test
    fun anExportSwitchTurnedOnOpensTheAccountsSignIn() {
        signIn()
        val activity = activities.open(MainActivity::class.java).get()
        // Alice has no linked X (Twitter) account: its switch turned on opens the account's sign-in page for an export.
        click(switchAfter(node(openSettingsPage(activity)) { it.ownTexts().contains("X (Twitter)") }))
        val intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, intent.action)
        assertEquals("https://api.cinema.example/api/twitter/?action=export", intent.dataString)
        waitFor { ServiceLocator.get(Preferences::class.java).rawAuthAction.value == "export" }
    }

    private fun switchAfter(title: SemanticsNode): SemanticsNode =
        title.parent!!.children.dropWhile { it.id != title.id }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    @Test
    fun theStoredThemeIsAppliedWhenMainActivityStarts() {
        runBlocking { ServiceLocator.get(Preferences::class.java).theme().setValue(Theme.DARK) }
        activities.open(MainActivity::class.java)
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
    }

    @Test
    fun darkPickedInTheSettingsIsKeptAndTurnsTheNightModeOn() {
        val controller = activities.open(MainActivity::class.java)
        // The theme choices are clickable boxes around their names.
        click(node(openSettingsPage(controller.get())) { it.ownTexts().contains("Dark") }.parent!!)
        waitFor { ServiceLocator.get(Preferences::class.java).theme().value == Theme.DARK }
        waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        // The activity takes the change in place (its manifest's configChanges): in night mode, still on the settings.
        waitFor { controller.get().resources.configuration.isNightModeActive }
        assertEquals(R.id.settingsFragment, controller.get().findNavController(ViewIds.navHostContainer).currentDestination?.id)
    }

    private fun openSettings(): MainActivity {
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        val nav = activity.findNavController(ViewIds.navHostContainer)
        assertEquals(R.id.moviesSegmentedTab, nav.currentDestination?.id)
        openSettingsPage(activity)
        return activity
    }
}
