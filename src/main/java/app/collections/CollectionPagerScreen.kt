/*
 * Shows paged collection lists as a scrollable tab row above a horizontal pager, with one tab and
 * one page per list. The refresh state chooses between a spinner, an error view with reload, and
 * the tabs. The last lists loaded with items are kept and shown when the paging source reports
 * zero items. Tab taps and swipes stay in step because both go through one pager state.
 */
package app.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.errors.ErrorView
import app.theme.backgroundColor
import app.compose3.ProgressIndicator
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun CollectionPagerContent(
    pagerFlow: Flow<PagingData<CollectionList>>,
    onClick: (Collection) -> Unit,
    onReload: () -> Unit
) {
    val pagingItems = pagerFlow.collectAsLazyPagingItems()
    val snapshot = derivedStateOf { pagingItems.itemSnapshotList.items }

    // Keeps the last loaded lists so the pager survives a refresh and recreation.
    val savedItems = rememberSaveable(pagerFlow) { mutableStateOf(snapshot.value) }
    // Saved lists are overwritten only after a finished refresh that produced items, so an empty
    // result never wipes them.
    if (pagingItems.loadState.refresh is LoadState.NotLoading && pagingItems.itemCount > 0) {
        savedItems.value = snapshot.value
    }
    // Example: three lists were saved, then a refresh ends with zero items. itemCount is 0 and
    // savedItems is not empty, so the three saved lists are still shown.
    val list: List<CollectionList?> =
        if (pagingItems.itemCount == 0 && savedItems.value.isNotEmpty()) {
            savedItems.value
        } else {
            pagingItems.itemSnapshotList
        }

    // The page count is read from list, so it always matches the number of tabs.
    val pagerState = rememberPagerState { list.size }
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize()) {
        // Loading and Error replace the whole content, so the saved fallback only appears once the
        // refresh is NotLoading.
        when (pagingItems.loadState.refresh) {
            is LoadState.Loading -> ProgressIndicator(modifier = Modifier.fillMaxSize())
            is LoadState.Error -> ErrorView(onReload)
            else -> {
                // When nothing is loaded and nothing is saved, the error view with reload is shown
                // instead of an empty tab row.
                if (list.isEmpty()) {
                    ErrorView(onReload)
                } else {
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = colorResource(R.color.blueStatusColor),
                        edgePadding = 0.dp,
                        indicator = { tabPositions ->
                            CollectionPagerItem(pagerState)(tabPositions)
                        },
                        divider = {}
                    ) {
                        // Null entries still get a tab, with an empty title.
                        list.forEachIndexed { index, item ->
                            Tab(
                                selected = index == pagerState.currentPage,
                                onClick = {
                                    coroutineScope.launch {
                                        // Scrolling animates and suspends, hence the launch in the
                                        // remembered scope; selectedTabIndex then follows
                                        // currentPage.
                                        ScrollToPageEffect(pagerState, index)
                                    }
                                },
                                text = { Text(text = item?.name.orEmpty()) }
                            )
                        }
                    }
                    // weight(1f) lets the pager take all the height left under the tabs.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.backgroundColor)
                            .weight(1f),
                        verticalAlignment = Alignment.Top
                    ) { page ->
                        // A null entry leaves the page empty.
                        list[page]?.let { CollectionListContent(it, onClick) }
                    }
                }
            }
        }
    }
}
