/*
 * Carries the search results screen's query to and from a navigation Bundle. toBundle writes the
 * query under "query", and fromBundle reads it back, rejecting a Bundle that lacks the key or
 * holds null there.
 */
package searchresults

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the search results screen: the query that SearchResultsFragmentAction writes under
 * "query".
 */
data class SearchResultsFragmentArgs(
    val query: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("query", this.query)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            bundle.setClassLoader(SearchResultsFragmentArgs::class.java.classLoader)
            // The key check comes before the read, so a missing key and a key holding null fail
            // with different messages.
            if (!bundle.containsKey("query")) {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            val query = bundle.getString("query")
                ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
            return SearchResultsFragmentArgs(query)
        }
    }
}
