/*
 * Exposes the app's saved settings as typed properties backed by one DataStore, each built as an
 * EncryptedPreferenceProperty that knows its key and default. Plain settings go through delegate,
 * which passes no codec. Report and identity values go through secureDelegate, which passes the
 * injected crypto codec and defaults to an empty string. preload blocks the caller on the injected
 * dispatcher until each property has awaited its value. The suspending reset restores a subset to
 * defaults and leaves locale, theme, push types, launch timestamps, cookie, auth action and user
 * id untouched.
 */
package com.cytavio.kinoriumapp.preferences

import androidx.datastore.core.DataStore
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.Theme
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import app.display.Logger2
import settings.AppConfig
import segment.FragmentSegment
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceCodec
import java.util.Date

class Preferences(
    private val dispatcher: CoroutineDispatcher,
    private val errorReporter: Logger2,
    private val dataStore: DataStore<androidx.datastore.preferences.core.Preferences>,
    private val crypto: PreferenceCodec?,
) {

    /**
     * The property type is inferred from defaultValue, so false yields a Boolean property and 0 an
     * Int one; the explicit type arguments below only pin that choice. Passing codec = null is
     * what sets these apart from secureDelegate properties.
     */
    private fun <PropType> delegate(
        key: String,
        defaultValue: PropType
    ): EncryptedPreferenceProperty<PropType> {
        return EncryptedPreferenceProperty(
            codec = null,
            errorReporter = errorReporter,
            defaultValue = defaultValue,
            key = key,
            dataStore = dataStore,
        )
    }

    /**
     * When crypto is null, properties built here get the same null codec that delegate passes, so
     * they differ from delegate ones only in their fixed empty-string default.
     */
    private fun secureDelegate(key: String): EncryptedPreferenceProperty<String> {
        return EncryptedPreferenceProperty(
            codec = crypto,
            errorReporter = errorReporter,
            defaultValue = "",
            key = key,
            dataStore = dataStore,
        )
    }

    val castIsCollapsed = delegate(key = "castIsCollapsed", defaultValue = false)
    val premierBoxIsCollapsed = delegate(key = "premierBoxIsCollapsed", defaultValue = false)
    val personInfoIsCollapsed = delegate(key = "personInfoIsCollapsed", defaultValue = true)
    val authTourViewed = delegate(key = "authTourViewed", defaultValue = false)

    val hideWatchedEpisodes = delegate(key = "hideWatchedEpisodes", defaultValue = false)
    /**
     * Keys are the strings stored in DataStore, not the property names: rawLocale reads "locale"
     * and rawPushSubscriptionTypes reads "pushNotificationTypeValues". Changing a key string
     * leaves earlier saved values behind under the old key. The default is the configured locale's
     * tag, for example "en-US".
     */
    val rawLocale = delegate(key = "locale", defaultValue = AppConfig.instance.locale.toLanguageTag())
    /**
     * first() throws if getAvailableThemes returns an empty collection, which would make
     * construction fail; the same holds for the FragmentSegment values used for rawSelectedTab.
     */
    val rawTheme = delegate(key = "theme", defaultValue = Theme.getAvailableThemes().first().name)
    val rawSelectedTab = delegate(
        key = "rawSelectedTab",
        defaultValue = FragmentSegment.values().toList().first().name
    )
    val rawPushSubscriptionTypes = delegate(key = "pushNotificationTypeValues", defaultValue = "")

    val selectedMovieListSegment = delegate<Int>(key = "selectedMovieListSegment", defaultValue = 0)
    val selectedFeedSegment = delegate<Int>(key = "selectedFeedSegment", defaultValue = 0)
    val selectedNavigatorSegment = delegate<Int>(key = "selectedNavigatorSegment", defaultValue = 0)
    /**
     * Defaults to five zero bytes. The next array is instead sized to the MovieListType entry
     * count, so with seven entries it would start as seven zeros.
     */
    val selectedMovieListTypesSegments =
        delegate<ByteArray>(
            key = "selectedMovieListTypesSegments",
            defaultValue = ByteArray(5)
        )
    val selectedMovieTypesSegments =
        delegate<ByteArray>(
            key = "selectedMovieTypesSegments",
            defaultValue = ByteArray(MovieListType.entries.size)
        )
    val rawFilters = delegate(key = "rawFilters", defaultValue = "")

    /**
     * Date().time is read once, when this object is built, so an unset timestamp reports that
     * construction moment in epoch milliseconds, and the two defaults may differ by a millisecond.
     */
    val firstLaunchTimestamp = delegate(key = "firstLaunchTimestamp", defaultValue = Date().time)
    val lastLaunchTimestamp = delegate(key = "lastLaunchTimestamp", defaultValue = Date().time)

    val randomMovieEnabled = delegate(key = "randomMovieEnabled", defaultValue = true)
    val randomMovieTooltipCount = delegate(key = "randomMovieTooltipCount", defaultValue = 0)
    val rawDisplayedTooltips = delegate(key = "rawDisplayedTooltips", defaultValue = "")
    val rawLastSearchResults = delegate(key = "rawLastSearchResults", defaultValue = "")

    val characterAnimationEnabled =
        delegate(key = "characterAnimationEnabled", defaultValue = true)

    val soundtrackSelectedTab = delegate<Int>(key = "soundtrackSelectedTab", defaultValue = 0)
    val trailerOnRotation = delegate(key = "trailerOnRotation", defaultValue = false)

    val loggedInOnce = delegate(key = "loggedInOnce", defaultValue = false)
    val rawReportedEventIds = secureDelegate(key = "rawReportedEventIds")
    val rawReportedUserIds = secureDelegate(key = "rawReportedUserIds")

    val rawUserCookie = secureDelegate(key = "rawUserCookie")
    val rawAuthAction = secureDelegate(key = "rawAuthAction")
    val rawUserId = secureDelegate(key = "rawUserId")

    companion object {
        private const val DATA_STORE_NAME = "settings"
    }

    // Loads every stored value up front, blocking the calling thread until done
    @Throws(InterruptedException::class)
    fun preload() {
        // Values are awaited one after another, starting with rawUserCookie. runBlocking throws
        // InterruptedException if the blocked thread is interrupted, which is why the annotation
        // is declared.
        runBlocking(dispatcher) {
            rawUserCookie.awaitValue()
            selectedMovieListSegment.awaitValue()
            selectedFeedSegment.awaitValue()
            selectedNavigatorSegment.awaitValue()
            selectedMovieListTypesSegments.awaitValue()
            selectedMovieTypesSegments.awaitValue()

            castIsCollapsed.awaitValue()
            premierBoxIsCollapsed.awaitValue()
            personInfoIsCollapsed.awaitValue()
            authTourViewed.awaitValue()
            hideWatchedEpisodes.awaitValue()

            rawLocale.awaitValue()
            rawTheme.awaitValue()
            rawSelectedTab.awaitValue()
            rawPushSubscriptionTypes.awaitValue()
            rawFilters.awaitValue()

            firstLaunchTimestamp.awaitValue()
            lastLaunchTimestamp.awaitValue()

            randomMovieEnabled.awaitValue()
            randomMovieTooltipCount.awaitValue()
            rawDisplayedTooltips.awaitValue()
            rawAuthAction.awaitValue()
            rawUserId.awaitValue()
            rawLastSearchResults.awaitValue()

            characterAnimationEnabled.awaitValue()
            soundtrackSelectedTab.awaitValue()
            trailerOnRotation.awaitValue()

            rawReportedEventIds.awaitValue()
            rawReportedUserIds.awaitValue()
            loggedInOnce.awaitValue()
        }
    }

    /**
     * Resets run one after another in the caller's coroutine; unlike preload, this does not switch
     * to the injected dispatcher.
     */
    suspend fun reset() {
        selectedMovieListSegment.resetValue()
        selectedFeedSegment.resetValue()
        selectedNavigatorSegment.resetValue()
        selectedMovieListTypesSegments.resetValue()
        selectedMovieTypesSegments.resetValue()

        castIsCollapsed.resetValue()
        premierBoxIsCollapsed.resetValue()
        personInfoIsCollapsed.resetValue()
        authTourViewed.resetValue()
        hideWatchedEpisodes.resetValue()

        rawSelectedTab.resetValue()
        rawFilters.resetValue()

        randomMovieEnabled.resetValue()
        randomMovieTooltipCount.resetValue()
        rawDisplayedTooltips.resetValue()
        rawLastSearchResults.resetValue()

        characterAnimationEnabled.resetValue()
        soundtrackSelectedTab.resetValue()
        trailerOnRotation.resetValue()
        rawReportedEventIds.resetValue()
        rawReportedUserIds.resetValue()
        loggedInOnce.resetValue()
    }
}
