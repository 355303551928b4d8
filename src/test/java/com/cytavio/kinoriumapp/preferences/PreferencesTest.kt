package com.cytavio.kinoriumapp.preferences

import android.util.Base64
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.display.Logger2
import app.extension.locale
import app.extension.setSelectedTab
import app.extension.theme
import com.cytavio.domain.entities.Theme
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.AndroidKeystoreCipher
import preferences.CipherCodec
import segment.FragmentSegment
import settings.AppConfig
import settings.Language
import settings.LanguageRegistry
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val errors = ArrayList<Throwable>()
    private val logger = object : Logger2 {
        override fun debug(message: String?) = Unit
        override fun exception(throwable: Throwable) {
            errors += throwable
        }
        override fun event(name: String?, payload: String?) = Unit
        override fun info(message: String?) = Unit
    }

    private lateinit var file: File

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        file = File(folder.root, "settings.preferences_pb")
    }

    /** Opens the store as the app does at start: a DataStore over the file, the key store codec, preload. */
    private fun open(scope: CoroutineScope) = Preferences(
        Dispatchers.IO,
        logger,
        PreferenceDataStoreFactory.create(scope = scope) { file },
        CipherCodec(AndroidKeystoreCipher()),
    ).also { it.preload() }

    private fun <T> session(block: suspend (Preferences) -> T): T = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            block(open(scope))
        } finally {
            scope.coroutineContext.job.cancelAndJoin()
        }
    }

    /** The text stored under [key] in the file, as written (the cipher text of a secure value). */
    private fun stored(key: String): String = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            PreferenceDataStoreFactory.create(scope = scope) { file }.data.first()[stringPreferencesKey(key)]!!
        } finally {
            scope.coroutineContext.job.cancelAndJoin()
        }
    }

    @Test
    fun settingsSurviveARestartAndTheCookieIsStoredEncrypted() {
        session { preferences ->
            assertEquals(FragmentSegment.MOVIES.name, preferences.rawSelectedTab.value)
            assertFalse(preferences.authTourViewed.value)
            preferences.setSelectedTab(FragmentSegment.PROFILE)
            preferences.locale().setValue(AppConfig(LanguageRegistry.UKRAINE, Language.UK))
            preferences.theme().setValue(Theme.DARK)
            preferences.authTourViewed.setValue(true)
            preferences.rawUserCookie.setValue("auth=secret-cookie")
        }
        assertFalse(file.readBytes().decodeToString().contains("secret-cookie"))

        session { preferences ->
            assertEquals(FragmentSegment.PROFILE, FragmentSegment.valueOf(preferences.rawSelectedTab.value))
            assertEquals(AppConfig(LanguageRegistry.UKRAINE, Language.UK), preferences.locale().value)
            assertEquals(Theme.DARK, preferences.theme().read())
            assertTrue(preferences.authTourViewed.value)
            assertEquals("auth=secret-cookie", preferences.rawUserCookie.value)

            // reset() clears usage state but keeps locale, theme and the cookie.
            preferences.reset()
            assertEquals(FragmentSegment.MOVIES.name, preferences.rawSelectedTab.readValue())
            assertFalse(preferences.authTourViewed.readValue())
            assertEquals(Theme.DARK, preferences.theme().read())
            assertEquals("auth=secret-cookie", preferences.rawUserCookie.readValue())
        }
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aValueThatFailsToDecryptIsPassedOnAsStoredAndReported() {
        session { preferences -> preferences.rawUserId.setValue("1") }
        // The key store lost the key: the new key cannot decrypt what the old one wrote. (With CBC a
        // wrong key passes the padding check about once in 256 and reads garbage; such a key is lost too.)
        val written = Base64.decode(stored("rawUserId"), 1)
        do AndroidKeyStoreStandIn.clear()
        while (runCatching { CipherCodec(AndroidKeystoreCipher()).read(ByteArrayInputStream(written)) }.isSuccess)
        session { preferences ->
            assertEquals(1, errors.size)
            assertTrue(preferences.rawUserId.value != "1" && preferences.rawUserId.value.isNotEmpty())
            // An unset secure value reads as "" and reports nothing.
            assertEquals("", preferences.rawAuthAction.value)
        }
        // A value stored in plain text (not Base64 of a cipher text) is passed on too.
        runBlocking {
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            PreferenceDataStoreFactory.create(scope = scope) { file }.edit {
                it[stringPreferencesKey("rawUserCookie")] = "plain"
            }
            scope.coroutineContext.job.cancelAndJoin()
        }
        errors.clear()
        session { preferences -> assertEquals("plain", preferences.rawUserCookie.value) }
        // Reported with the user id that still fails.
        assertEquals(2, errors.size)
    }
}
