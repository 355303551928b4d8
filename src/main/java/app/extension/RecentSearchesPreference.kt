package app.extension

import app.search.SearchResult
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.EncryptedPreferenceProperty
import preferences.PreferenceProperty

class RecentSearchesPreference(
    private val storage: EncryptedPreferenceProperty<String>,
    private val preferences: com.cytavio.kinoriumapp.preferences.Preferences
) : PreferenceProperty<List<SearchResult>> {
    // The stored string is read, but the list itself comes from the raw last-search preference.
    override val value: List<SearchResult>
        get() {
            storage.value
            return lastSearchResults() ?: emptyList()
        }

    override suspend fun setValue(value: List<SearchResult>) {
        // Only the first 10 results are serialized; the rest are dropped.
        val results = Preferences.searchResultsAdapter.toJson(
            value
                .toList()
                .take(10)
        )
        storage.setValue(results)
    }

    suspend fun read(): List<SearchResult> {
        // The stored string is awaited but not used; the list comes from lastSearchResults.
        storage.read()
        return lastSearchResults() ?: emptyList()
    }

    override val flow: Flow<List<SearchResult>>
        get() = storage.valueFlow.map { lastSearchResults() ?: emptyList() }

    /**
     * A decoding exception and a null result both become an empty list at the callers.
     */
    private fun lastSearchResults(): List<SearchResult>? =
        runCatching {
            Preferences.searchResultsAdapter.fromJson(preferences.rawLastSearchResults.value)
        }.getOrNull()
}
