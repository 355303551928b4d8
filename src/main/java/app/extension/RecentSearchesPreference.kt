/*
 * Wraps an encrypted string preference as a list of parcelable search results. Writes serialize
 * the list to JSON into that storage, but value, read and flow all decode the list from the
 * separate raw last-search-results preference. The storage is still read on each access, and each
 * emission of its flow triggers a fresh decode.
 */
package app.extension

import app.parcel.ParcelableBridge
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty

class RecentSearchesPreference(
    private val storage: EncryptedPreferenceProperty<String>,
    private val preferences: com.cytavio.kinoriumapp.preferences.Preferences
) : PreferenceProperty<List<ParcelableBridge>> {
    // The stored string is read, but the list itself comes from the raw last-search preference.
    override val value: List<ParcelableBridge>
        get() {
            storage.value
            return lastSearchResults() ?: emptyList()
        }

    override suspend fun setValue(value: List<ParcelableBridge>) {
        // Only the first ten items are serialized, so a twelve-item list stores items one to ten.
        val results = Preferences.searchResultsAdapter.toJson(
            value
                .toList()
                .take(10)
        )
        storage.setValue(results)
    }

    suspend fun read(): List<ParcelableBridge> {
        storage.readValue()
        return lastSearchResults() ?: emptyList()
    }

    override val flow: Flow<List<ParcelableBridge>>
        get() = storage.flow.map { lastSearchResults() ?: emptyList() }

    /**
     * An exception thrown while decoding becomes null here, and every caller maps null to an empty
     * list.
     */
    private fun lastSearchResults(): List<ParcelableBridge>? =
        runCatching {
            Preferences.searchResultsAdapter.fromJson(preferences.rawLastSearchResults.value)
        }.getOrNull()
}
