/*
 * Builds a paged search list for one category and query and renders each loaded entry with the
 * card for its type. The pager is recreated when the category or the settled query changes. Movie
 * cards also read the rating manager's status history, so newer user status events show over the
 * loaded data. Errors and empty results both show the no-data view, and the empty one adds a
 * subtitle.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import app.model.SearchCategory
import androidx.navigation.NavController
import app.ui.ratedialog.RateDialogState
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import kotlinx.coroutines.flow.debounce
import app.compose3.PagingList
import app.content.UserComponent
import app.model.UserListItem
import app.collections.CollectionCard
import app.model.CollectionSearchResult

@Composable
fun SearchResults(
    currentQuery: String,
    resultType: SearchCategory,
    navController: NavController,
    ratingManager: RateDialogState,
    userId: Int?,
    pageSize: Int,
    prefetchDistance: Int,
    initialLoadSize: Int,
    emptyIcon: Int? = R.drawable.no_data_search,
    emptyTitle: Int = R.string.search_result_empty_title,
    emptySubtitle: Int = R.string.search_result_empty_subtitle
) {
    // The search runs only after the query has stayed unchanged for 400 ms
    val debouncedQuery = snapshotFlow { currentQuery }.debounce(400L).collectAsState(currentQuery)
    // The pager is keyed on the category and the debounced query, so typing restarts it only once
    // the query settles. On state restoration only the three size settings are saved, and the
    // pager is rebuilt from them with the current category and query.
    val pager = rememberSaveable(
        resultType,
        debouncedQuery.value,
        saver = Saver(
            save = { _ -> listOf(pageSize, prefetchDistance, initialLoadSize) },
            restore = { config: List<Int> ->
                createSearchPager(resultType, debouncedQuery.value, config[0], config[1], config[2])
            }
        )
    ) {
        createSearchPager(resultType, debouncedQuery.value, pageSize, prefetchDistance, initialLoadSize)
    }
    // The history starts empty until the flow emits, so movie cards first show their own loaded
    // events.
    val statusEvents = ratingManager.statusHistory.collectAsState(emptyList())
    // Entries of any other type add no list item. Every handled card receives onShown as its
    // callback.
    PagingList(
        pager.flow,
        "searchResults",
        errorContent = { item { NoDataView(emptyIcon, emptyTitle) } },
        emptyContent = { item { NoDataView(emptyIcon, emptyTitle, emptySubtitle) } },
        itemContent = { _, entry, onShown ->
            when (entry) {
                is MovieListItem -> item {
                    MovieItemContent(entry, navController, { onShown() }, statusEvents).invoke()
                }
                is PersonListItem -> item {
                    PersonItemContent(entry, navController) { onShown() }.invoke()
                }
                is UserListItem -> item {
                    // The second argument is true only when the entry's id equals userId, and a
                    // null userId never matches.
                    UserComponent(entry, entry.id == userId, true, navController) { onShown() }
                }
                is CollectionSearchResult -> item {
                    CollectionCard(entry, navController) { onShown() }
                }
                else -> Unit
            }
        }
    )
}
