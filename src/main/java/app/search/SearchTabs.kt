/*
 * Builds the search screen's tabs and pages, both driven by one PagerState. Tab positions, page
 * indices and category ordinals all follow SearchCategory.entries, so one index names the same
 * category everywhere. A tab click animates the pager in the given coroutine scope. A swipe
 * changes currentPage, which moves the tab selection.
 */
package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.model.SearchCategory
import app.ui.ratedialog.RateDialogState
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One tab and one pager page per SearchCategory; each page shows the results of its category for
 * the current query.
 */
@Composable
fun SearchTabs(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    currentQuery: String,
    navController: NavController,
    ratingManager: RateDialogState,
    userId: Int?,
    pageSize: Int,
    prefetchDistance: Int,
    initialLoadSize: Int
) {
    Column {
        // Selection follows the pager's current page, so the indicator also moves when the user
        // swipes.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            // A tab counts as selected when the pager's page equals its ordinal. This matches its
            // place in the row, since entries are listed in ordinal order.
            SearchCategory.entries.forEach { category ->
                Tab(
                    selected = pagerState.currentPage == category.ordinal,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(category.ordinal) } },
                    text = { Text(stringResource(category.tabTitle())) }
                )
            }
        }
        // Each page maps back to its category through entries[page], so the pager state must not
        // have more pages than there are categories.
        HorizontalPager(state = pagerState) { page ->
            SearchResults(
                currentQuery,
                SearchCategory.entries[page],
                navController,
                ratingManager,
                userId,
                pageSize,
                prefetchDistance,
                initialLoadSize
            )
        }
    }
}

/**
 * The when has no else branch, so a new category will not compile until it is given a tab title
 * here.
 */
private fun SearchCategory.tabTitle(): Int = when (this) {
    SearchCategory.ALL -> R.string.search_tab_all
    SearchCategory.MOVIE -> R.string.search_tab_movies
    SearchCategory.PERSON -> R.string.search_tab_persons
    SearchCategory.USER -> R.string.search_tab_users
    SearchCategory.COLLECTION -> R.string.search_tab_collections
}
