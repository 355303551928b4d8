/*
 * Directions for the global search results action, carrying the query text. The query goes into
 * the Bundle under "query". Equality and hashing depend only on that string, so two actions with
 * the same query are equal.
 */
package app.navigation

import android.os.Bundle
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDirections

class SearchResultsFragmentAction(
    val query: String,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_searchResultsFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // Put into the Bundle unchanged, with no trimming or empty check; an empty query is passed
        // through as-is.
        result.putString("query", this.query)
        return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other.javaClass) return false

        other as SearchResultsFragmentAction
        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalSearchResultsFragment(query=$query)"
    }
}
