/*
 * Answers the platform search UI's suggestion queries by filtering the stored recent searches in
 * memory and returning them as a MatrixCursor, and it rejects every write. Each query reads
 * Preferences from Koin, keeps the items whose title matches, and maps each kept item to the
 * columns through title, subtitle and icon, then appends the item serialized by the search item
 * adapter.
 */
package app.ui3

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import app.extension.recentSearches
import app.extension.searchItemAdapter
import app.parcel.ParcelableBridge
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.java.KoinJavaComponent

/**
 * The search view's suggestions (res/xml/searchable.xml names this provider's authority): the
 * recent searches whose title or name holds the typed text, each row carrying its item as JSON in
 * suggest_intent_extra_data, which MainActivity reads from the ACTION_VIEW intent the row opens.
 */
class SearchSuggestionProvider : ContentProvider() {

    /**
     * Nothing is set up here, because Preferences is fetched from Koin inside query.
     */
    override fun onCreate() = true

    /**
     * projection, selection, selectionArgs and sortOrder are ignored, so rows always use COLUMNS
     * and keep the stored order of recent searches.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // The query is the last path segment after search_suggest_query (none for an empty query).
        val query = uri.pathSegments.getOrNull(1)?.trim().orEmpty()
        // A missing or non-numeric limit means no cap; for example "limit=50" keeps at most 50
        // matches and "limit=abc" keeps them all.
        val limit = uri.getQueryParameter("limit")?.toIntOrNull() ?: Int.MAX_VALUE
        val cursor = MatrixCursor(COLUMNS)
        val preferences = KoinJavaComponent.get<Preferences>(Preferences::class.java)
        // An empty query keeps everything; otherwise the match is a case-insensitive substring of
        // the title, so "mat" matches "The Matrix". The _ID is the row's position among the
        // matches, not its position in the stored list.
        preferences.recentSearches.value
            .filter { query.isEmpty() || title(it).contains(query, ignoreCase = true) }
            .take(limit)
            .forEachIndexed { index, item ->
                cursor.addRow(arrayOf<Any?>(index, title(item), subtitle(item), icon(item), Preferences.searchItemAdapter().toJson(item)))
            }
        return cursor
    }

    /**
     * The title feeds both the filter and SUGGEST_COLUMN_TEXT_1; other item types get "" and show
     * up only for an empty query.
     */
    private fun title(item: ParcelableBridge) = when (item) {
        is MovieListItem -> item.title
        is PersonListItem -> item.name
        else -> ""
    }

    private fun subtitle(item: ParcelableBridge) = when (item) {
        is MovieListItem -> item.getYearString()
        is PersonListItem -> item.originalName
        else -> ""
    }

    /**
     * Null when the item has no image or is of another type, which leaves the icon column empty
     * for that row.
     */
    private fun icon(item: ParcelableBridge) = when (item) {
        is MovieListItem -> item.imageUrl?.movieImageUri(ICON_WIDTH)?.toString()
        is PersonListItem -> item.picture?.imageUriString(ICON_WIDTH)
        else -> null
    }

    /**
     * Every uri reports the suggestion MIME type.
     */
    override fun getType(uri: Uri) = SearchManager.SUGGEST_MIME_TYPE

    /**
     * The provider is read-only, so insert, delete and update all throw.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()

    companion object {
        // The width requested from both image URI builders.
        private const val ICON_WIDTH = 100
        // The order must match the array built in query: index, title, subtitle, icon, then the
        // item's JSON.
        private val COLUMNS = arrayOf(
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_ICON_1,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA,
        )
    }
}
