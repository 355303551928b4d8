package app.extension

import android.os.Parcel
import android.util.Base64
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.FilterName
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import preferences.PreferenceProperty

/**
 * What the user set on lists, kept in the app's preferences: the filters saved per list, in
 * rawFilters (one JSON object from a list's FilterName to its filter's parcel in Base64), and the
 * ids of the users the user reported, in rawReportedUserIds (comma-separated, as the event list
 * mapper reads them).
 */
object FilterPreferences {

    fun reportedUserIds(preferences: Preferences): PreferenceProperty<Set<Int>> =
        UserIdSet(preferences.rawReportedUserIds)

    /**
     * The filter saved for the list, or, when none is saved (or it can't be read), the list's
     * default filter with the given presentation choices.
     */
    fun resolveFilter(
        preferences: Preferences,
        name: FilterName,
        filter: Filter,
        availablePresentationModes: List<PresentationMode>,
        presentationMode: PresentationMode,
        isReversedSort: Boolean,
    ): ExtendedFilter {
        val saved = JSONObject(preferences.rawFilters.value.ifBlank { "{}" }).optString(name.toString(), "")
        return saved.takeIf { it.isNotEmpty() }?.let { decode(it) }
            ?: ExtendedFilter(filter, availablePresentationModes, presentationMode, isReversedSort)
    }

    suspend fun saveFilter(preferences: Preferences, name: FilterName, filter: ExtendedFilter) {
        val filters = JSONObject(preferences.rawFilters.value.ifBlank { "{}" })
        filters.put(name.toString(), encode(filter))
        preferences.rawFilters.setValue(filters.toString())
    }

    private fun encode(filter: ExtendedFilter): String {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(filter, 0)
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        } finally {
            parcel.recycle()
        }
    }

    private fun decode(text: String): ExtendedFilter? {
        val parcel = Parcel.obtain()
        return try {
            val bytes = Base64.decode(text, Base64.NO_WRAP)
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            parcel.readParcelable(ExtendedFilter::class.java.classLoader)
        } catch (e: RuntimeException) {
            null
        } finally {
            parcel.recycle()
        }
    }

    private class UserIdSet(private val source: PreferenceProperty<String>) : PreferenceProperty<Set<Int>> {
        override val value: Set<Int>
            get() = parse(source.value)

        override suspend fun setValue(value: Set<Int>) {
            source.setValue(value.joinToString(","))
        }

        override val flow: Flow<Set<Int>>
            get() = source.flow.map { parse(it) }

        private fun parse(text: String) = text.split(",").mapNotNull { it.toIntOrNull() }.toSet()
    }
}
