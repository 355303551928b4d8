package app.extension

import android.os.Parcel
import android.util.Base64
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.FilterName
import com.cytavio.kinoriumapp.preferences.Preferences
import org.json.JSONObject
import preferences.EncryptedPreferenceProperty

/**
 * What the preferences keep for lists: the ids of the users the user reported (their events and
 * lists are hidden), and the filters saved per list name. Saved filters live in rawFilters as one
 * JSON object, keyed by the list's FilterName, each value the parcelled ExtendedFilter in Base64;
 * App.setFilters empties it to "{}".
 */
object FilterPreferences {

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
        val saved = savedFilters(preferences).optString(name.toString(), "")
        if (saved.isEmpty()) return fallback
        return runCatching {
            val bytes = Base64.decode(saved, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            try {
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                parcel.readParcelable<ExtendedFilter>(ExtendedFilter::class.java.classLoader)
            } finally {
                parcel.recycle()
            }
        }.getOrNull()?.copy(availablePresentationModes = availablePresentationModes) ?: fallback
    }

    suspend fun saveFilter(preferences: Preferences, name: FilterName, filter: ExtendedFilter) {
        val parcel = Parcel.obtain()
        val bytes = try {
            parcel.writeParcelable(filter, 0)
            parcel.marshall()
        } finally {
            parcel.recycle()
        }
        val filters = savedFilters(preferences).put(name.toString(), Base64.encodeToString(bytes, Base64.NO_WRAP))
        preferences.rawFilters.setValue(filters.toString())
    }

    private fun savedFilters(preferences: Preferences): JSONObject =
        runCatching { JSONObject(preferences.rawFilters.value) }.getOrElse { JSONObject() }
}
