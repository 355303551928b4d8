/*
 * Builds a Preferences store on a temporary DataStore file, loads it into the running Koin graph
 * and opens BaseActivity. It then writes a country and language choice and waits for AppCompat's
 * application locales to follow it. The write runs on the IO dispatcher, and the test drives
 * Robolectric's main looper itself until the language tag matches or five seconds pass.
 */
package app.navigation

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.display.Logger2
import app.extension.locale
import com.cytavio.kinoriumapp.preferences.Preferences
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import app.testing.OpenedActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.AndroidKeystoreCipher
import preferences.CipherCodec
import settings.AppConfig
import settings.Language
import settings.LanguageRegistry
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LocaleChoiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    // Destroyed at the end: an activity left alive is recreated by later tests' night-mode changes.
    @get:Rule
    val activities = OpenedActivities()

    /**
     * DataStore runs in this scope; SupervisorJob keeps one failed child from cancelling the
     * others, and tearDown cancels the scope so the store's work does not outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() {
        // Koin is global, so it is stopped here; otherwise the next test would still see the
        // preferences loaded below.
        stopKoin()
        scope.cancel()
    }

    @Test
    fun aChosenCountryAndLanguageIsAppliedToTheRunningActivity() {
        // Installed first, before AndroidKeystoreCipher is constructed below.
        AndroidKeyStoreStandIn.install()
        val logger = object : Logger2 {
            override fun debug(message: String?) = Unit
            // Any exception the preferences report fails the test instead of only being logged.
            override fun exception(throwable: Throwable) = throw AssertionError(throwable)
            override fun event(name: String?, payload: String?) = Unit
            override fun info(message: String?) = Unit
        }
        // preload is called before the store is registered with Koin and before the activity
        // opens.
        val preferences = Preferences(
            Dispatchers.IO, logger,
            PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "settings.preferences_pb") },
            CipherCodec(AndroidKeystoreCipher()),
        ).also { it.preload() }
        // App (the manifest's application) has started Koin; these preferences replace its own.
        loadKoinModules(module { single { preferences } })

        // The theme the manifest gives the app's activities.
        activities.open(BaseActivity::class.java, theme = androidx.appcompat.R.style.Theme_AppCompat)
        // runBlocking waits for setValue to finish, so the stored value is in place before the
        // polling starts.
        runBlocking { preferences.locale().setValue(AppConfig(LanguageRegistry.UKRAINE, Language.UK)) }

        // Polls for up to five seconds, idling the main looper and sleeping 10 ms between checks;
        // if the deadline passes first, the assertion after the loop reports the tag it found.
        val deadline = System.currentTimeMillis() + 5_000
        while (AppCompatDelegate.getApplicationLocales().toLanguageTags() != "uk-UA" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("uk-UA", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The stored choice is read back too, so both the running locale and the persisted value
        // are checked.
        assertEquals(AppConfig(LanguageRegistry.UKRAINE, Language.UK), preferences.locale().value)
    }
}
