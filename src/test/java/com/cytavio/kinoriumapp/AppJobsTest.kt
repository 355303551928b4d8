package com.cytavio.kinoriumapp

import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import api.WsConnection
import app.api.RemoteDataSource
import app.auth3.FeedbackApiClient
import app.auth4.UserManager
import app.di.ServiceLocator
import app.display.Logger2
import app.extension.locale
import app.ui3.BundleDiagnostics
import com.cytavio.api.cytavio.WsMessageType
import com.cytavio.api.cytavio.repository.MovieRepository
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.soloader.SoLoader
import entitymapper.mapEventList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.AppConfig
import settings.Language
import settings.LanguageRegistry

/**
 * The start's jobs through App as the manifest starts it, against the stand-in server: App.onCreate,
 * sign-in and sign-out through UserManager, the log-in prompt for a guest, the locale from the
 * server's headers, live profile updates and bans over the WebSocket.
 */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest : WithStandInServer() {
    private val app: App get() = ApplicationProvider.getApplicationContext()

    // Destroys the test's activity at its end: one left alive stays among AppCompat's JVM-wide
    // delegates, and a later test's night-mode change recreates it without its theme.
    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun appStartsWithKoinPreferencesAndLocale() {
        // onCreate ran before the test: Fresco, SoLoader, Koin with the app's modules, the preloaded
        // preferences, the lifecycle diagnostics registered.
        assertTrue(Fresco.hasBeenInitialized())
        assertTrue(SoLoader.isInitialized())
        val preferences = ServiceLocator.get(Preferences::class.java)
        assertTrue(preferences === app.preferences)
        // Preloaded: the stored values are there without waiting. (App hands the locale to
        // AppCompatDelegate; from API 33 AppCompat passes it on only through a live activity, where
        // BaseActivity applies it: app.navigation.LocaleChoiceTest.)
        assertEquals(AppConfig.instance, preferences.locale().value)
        assertTrue(ServiceLocator.get(BundleDiagnostics::class.java).logger.isLogging)
        // App is WsConnection's session callbacks.
        assertTrue(ServiceLocator.get(WsConnection::class.java).config === app)
    }

    @Test
    fun signsInAndOutThroughUserManager() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        assertEquals(0, users.userState.value.id)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        users.start(activity.lifecycleScope, ServiceLocator.get(Logger2::class.java))
        val firstLogin = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { users.loginEvents.first() }

        // The start's first load of the user (a guest's) has ended: an answer coming after the sign-in would undo it.
        waitFor { app.preferences.rawUserId.value == "0" }
        users.login("alice", "alice-pass")
        // The server's X-Auth-User header (App.onServerHeaders) and the login answer set the user.
        waitFor { users.userState.value.id == 1 }
        assertTrue(withTimeout(10_000) { firstLogin.await() })
        assertTrue(users.isLoggedIn())
        waitFor { app.cookie.contains("\"name\":\"auth\"") }

        users.logout()
        waitFor { users.userState.value.id == 0 && app.cookie.isEmpty() }
        assertFalse(users.isLoggedIn())
        assertEquals("0", app.preferences.rawUserId.value)
    }

    @Test
    fun liveProfileUpdateRefreshesTheUserAndABanHidesThatUsersEvents() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        users.start(activity.lifecycleScope, ServiceLocator.get(Logger2::class.java))
        val socketOpen = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            users.eventChannel.first { it.type == WsMessageType.AUTH_OK }
        }
        // The start's user fetch (a guest) is handled before the login, as in the running app.
        waitFor { users.lastLoggedIn != null }
        users.login("alice", "alice-pass")
        // The login starts the socket subscription in the activity's scope (main looper).
        waitForOnMain { socketOpen.isCompleted }

        // A profile change through the app: the server's UPDATE_PROFILE makes the manager fetch the user again.
        ServiceLocator.get(RemoteDataSource::class.java).updateUser(null, "Alicia", null, null, null, null, false, null)
        waitForOnMain { users.userState.value.firstName == "Alicia" }

        // Bob's events as the app fetched them before the ban; after BAN_STATUS the mapper hides them.
        val events = MovieRepository(ServiceLocator.get(WsConnection::class.java))
            .getEventList("self", false, false, 2, null, null, false, false, 1, 20)
        fun bobsEvents() = mapEventList(events).items.count { (it as? StatusEvent)?.user?.id == 2 }
        assertTrue(bobsEvents() > 0)
        server.ban(2)
        waitForOnMain { 2 in users.userChannel.value }
        assertEquals(0, bobsEvents())
    }

    @Test
    fun aGuestGetsTheLogInPromptInsteadOfTheAction() {
        val users = ServiceLocator.get(UserManager::class.java)
        val activity = activities.open(AppCompatActivity::class.java, theme = R.style.AppTheme).get()
        var ran: Boolean? = null
        activity.lifecycleScope.async {
            if (users.showAuthDialog(activity, R.string.alert_button_ok)) ran = true else ran = false
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, ran)
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun countryAndLanguageFollowTheServerHeaders() = runBlocking {
        FeedbackApiClient(ServiceLocator.get(WsConnection::class.java)).refreshToken("ua", "uk")
        assertEquals(AppConfig(LanguageRegistry.UKRAINE, Language.UK), app.preferences.locale().value)
    }

    @Test
    fun serverHeadersFallBackToTheStoredLocaleAndSyncTheUserOnlyWithLocaleHeaders() = runBlocking {
        val users = ServiceLocator.get(UserManager::class.java)
        app.preferences.locale().setValue(AppConfig(LanguageRegistry.RUSSIA, Language.RU))
        // Without the locale headers the user id is not synced.
        app.onServerHeaders(arrayListOf("X-Auth-User" to "2"))
        assertEquals(0, users.userState.value.id)
        // Unknown values keep the stored setting; header names match case-insensitively.
        app.onServerHeaders(arrayListOf("x-server-country" to "zz", "X-SERVER-LANGUAGE" to "xx", "x-auth-user" to "2"))
        assertEquals(AppConfig(LanguageRegistry.RUSSIA, Language.RU), app.preferences.locale().value)
        assertEquals(2, users.userState.value.id)
        // A non-numeric id is the guest.
        app.onServerHeaders(arrayListOf("X-Server-Country" to "ua", "X-Auth-User" to "me"))
        assertEquals(0, users.userState.value.id)
        assertEquals(AppConfig(LanguageRegistry.UKRAINE, Language.RU), app.preferences.locale().value)
    }

    private suspend fun waitFor(condition: () -> Boolean) = withTimeout(10_000) {
        while (!condition()) delay(20)
    }

    private suspend fun waitForOnMain(condition: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    companion object {
        private val server get() = StandInServer.server
    }
}
