/*
 * Renders a paged list in a LazyColumn as a full-size loader, an error block, an empty block or
 * rows, checked in that order by PagingItems. PagingList collects the flow, keeps a copy of the
 * last non-empty items for use during reloads, and keeps a list of index swaps that is cleared
 * once a refresh leaves Loading. While a reload shows no rows but saved ones exist, the saved rows
 * are drawn and the full-size loader is held back.
 */
package app.compose3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow

/**
 * Centres a 44 dp spinner in the theme's secondary color inside whatever area the modifier gives.
 */
@Composable
fun ProgressIndicator(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(44.dp),
            color = MaterialTheme.colors.secondary
        )
    }
}

@Composable
fun <T : Any> PagingList(
    pagerFlow: Flow<PagingData<T>>,
    tag: String,
    modifier: Modifier = Modifier,
    permutations: List<Pair<Int, Int>> = emptyList(),
    state: LazyListState = rememberLazyListState(),
    loadingContent: LazyListScope.(Boolean) -> Unit = { LoadingStateItem(tag, it) },
    errorContent: LazyListScope.(Throwable) -> Unit,
    emptyContent: LazyListScope.() -> Unit,
    itemContent: LazyListScope.(Int, T, () -> T?) -> Unit
) {
    val lazyPagingItems = pagerFlow.collectAsLazyPagingItems()
    val currentItems = derivedStateOf { lazyPagingItems.itemSnapshotList.items }
    // Last loaded items, shown while a reload has not produced any items yet
    val savedItems = rememberSaveable(pagerFlow, lazyPagingItems.isEmptyState()) {
        // Rebuilt from the current items whenever the flow changes or isEmptyState flips, so a
        // list that becomes truly empty drops its saved rows.
        mutableStateOf(currentItems.value)
    }
    // Only a finished refresh that has rows updates the copy, so an empty or in-flight refresh
    // never wipes it.
    if (lazyPagingItems.loadState.refresh is LoadState.NotLoading && lazyPagingItems.itemCount > 0) {
        savedItems.value = currentItems.value
    }
    // True while a reload shows nothing yet, e.g. itemCount 0 with 12 saved items; it also tells
    // PagingItems to hide the full-size loader.
    val showSavedItems = lazyPagingItems.itemCount == 0 && savedItems.value.isNotEmpty()
    val wasLoading = remember { mutableStateOf(false) }
    val refreshed = remember { mutableStateOf(false) }
    val currentPermutations = remember(permutations) { mutableStateOf(permutations) }

    // Flags the step from Loading to any other refresh state; a refresh never seen as Loading sets
    // nothing.
    LaunchedEffect(lazyPagingItems.loadState.refresh) {
        if (lazyPagingItems.loadState.refresh is LoadState.Loading) {
            wasLoading.value = true
        } else if (wasLoading.value) {
            wasLoading.value = false
            refreshed.value = true
        }
    }

    // After a reload the fresh data already has its own order
    LaunchedEffect(refreshed.value) {
        if (refreshed.value) {
            currentPermutations.value = emptyList()
            refreshed.value = false
        }
    }

    LazyColumn(modifier = modifier, state = state) {
        // Saved rows come first, and their getter returns the saved item itself because the paging
        // items hold none yet.
        if (showSavedItems) {
            savedItems.value.forEachIndexed { index, item ->
                itemContent(index, item) { item }
            }
        }
        PagingItems(
            lazyPagingItems,
            tag,
            currentPermutations.value,
            showSavedItems,
            loadingContent,
            errorContent,
            emptyContent,
            itemContent
        )
    }
}

/**
 * The key joins tag, fillParent and padding so the full-size loader and the footer loader get
 * different keys; fillParent fills the viewport, otherwise the spinner sits in a full-width row.
 */
fun LazyListScope.LoadingStateItem(tag: Any, fillParent: Boolean, padding: PaddingValues = PaddingValues(10.dp)) {
    item(key = "$tag-loadingState-$fillParent-$padding") {
        ProgressIndicator(
            modifier = (if (fillParent) Modifier.fillParentMaxSize() else Modifier.fillMaxWidth()).padding(padding)
        )
    }
}

/**
 * True only with zero items and either refresh at the end of pagination or both prepend and append
 * at their ends.
 */
fun <T : Any> LazyPagingItems<T>.isEmptyState(): Boolean {
    return (loadState.refresh.endOfPaginationReached || (loadState.prepend.endOfPaginationReached && loadState.append.endOfPaginationReached)) && itemCount == 0
}

/**
 * Zero or negative heights add no item at all.
 */
fun LazyListScope.VerticalSpacer(height: Dp) {
    if (height > 0.dp) {
        item { Spacer(Modifier.height(height)) }
    }
}

fun <T : Any> LazyListScope.PagingItems(
    lazyPagingItems: LazyPagingItems<T>,
    tag: String,
    permutations: List<Pair<Int, Int>>,
    isRefreshing: Boolean,
    loadingContent: LazyListScope.(Boolean) -> Unit,
    errorContent: LazyListScope.(Throwable) -> Unit,
    emptyContent: LazyListScope.() -> Unit,
    itemContent: LazyListScope.(Int, T, () -> T?) -> Unit
) {
    // With saved rows on screen, a Loading refresh becomes null, so neither the loader nor the
    // error branch fires for it.
    val refreshState = lazyPagingItems.loadState.refresh.takeUnless { it is LoadState.Loading && isRefreshing }
    if (refreshState is LoadState.Loading) {
        loadingContent(true)
        return
    }
    if (refreshState is LoadState.Error) {
        errorContent(refreshState.error)
        return
    }
    if (lazyPagingItems.isEmptyState()) {
        emptyContent()
        return
    }
    // Swaps the item pairs in order; an out-of-range pair falls back to the unchanged items
    val visiblePermutations = try {
        // Each pair swaps two positions on a fresh copy: [a,b,c] with (0,2) then (0,1) gives
        // [c,b,a], then [b,c,a].
        permutations.fold(lazyPagingItems.itemSnapshotList.items) { acc, (index1, index2) ->
            acc.toMutableList().apply {
                val temp = get(index1)
                set(index1, get(index2))
                set(index2, temp)
            }.toList()
        }
    } catch (e: IndexOutOfBoundsException) {
        lazyPagingItems.itemSnapshotList.items
    }

    // The getter reads lazyPagingItems at the same position, which Paging counts as an access
    // there.
    visiblePermutations.mapIndexed { index, item ->
        itemContent(index, item) { lazyPagingItems[index] }
    }

    // A footer spinner, not the full-size one, while the next page loads below the shown rows.
    if (lazyPagingItems.loadState.append == LoadState.Loading) {
        loadingContent(false)
    }
}
