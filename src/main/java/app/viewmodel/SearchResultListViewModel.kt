/*
 * Keeps search results for a query and category in a MutableStateFlow, starting from an empty
 * list, true and 0.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.model.SearchCategory
import app.model.SearchResultList
import kotlinx.coroutines.flow.MutableStateFlow

internal data class SearchResultListViewModel(private val query: String, private val type: SearchCategory) : ViewModel() {
    val state = MutableStateFlow(SearchResultList(emptyList(), true, 0))
}
