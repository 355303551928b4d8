package app.extension

import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.FilterName
import com.cytavio.kinoriumapp.preferences.Preferences
import preferences.EncryptedPreferenceProperty

/**
 * What the preferences keep for lists: the ids of the users the user reported (their events and
 * lists are hidden), and the filters saved per list name. Saved filters live in rawFilters as one
 * JSON object, keyed by the list's FilterName, written by MoshiFactory's filter adapter;
 * App.setFilters empties it to "{}".
 */
object FilterPreferences {

    private val filtersJson by lazy { MoshiFactory.createFilterWriterJson() }

    /**
     * A set of user ids stored as text, the ids joined with ",". Text that is no id is skipped.
     */
    class UserIds(private val property: EncryptedPreferenceProperty<String>) {
        val value: Set<Int>
            get() = property.value.split(",").mapNotNull { it.toIntOrNull() }.toSet()

        suspend fun save(ids: Set<Int>) {
            property.setValue(ids.joinToString(","))
        }
    }

    fun reportedUserIds(preferences: Preferences) = UserIds(preferences.rawReportedUserIds)

    /**
     * The saved filter for the list, or the given filter with the given modes when none is saved
     * (or the saved one can't be read back). A saved filter keeps the modes offered now.
     */
    fun resolveFilter(
        preferences: Preferences,
        name: FilterName,
        filter: Filter,
        availablePresentationModes: List<PresentationMode>,
        presentationMode: PresentationMode,
        isReversedSort: Boolean
    ): ExtendedFilter {
        val fallback = ExtendedFilter(filter, availablePresentationModes, presentationMode, isReversedSort)
        return savedFilters(preferences)[name.toString()]?.copy(availablePresentationModes = availablePresentationModes) ?: fallback
    }

    suspend fun saveFilter(preferences: Preferences, name: FilterName, filter: ExtendedFilter) {
        val filters = savedFilters(preferences) + (name.toString() to filter)
        preferences.rawFilters.setValue(filtersJson.toJson(filters))
    }

    private fun savedFilters(preferences: Preferences): Map<String, ExtendedFilter> =
        runCatching { filtersJson.fromJson(preferences.rawFilters.value) }.getOrNull() ?: emptyMap()
}
