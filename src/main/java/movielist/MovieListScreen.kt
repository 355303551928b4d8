/*
 * Builds the movie list screen: a drag-and-drop state over the list, three remembered content
 * builders (error, empty and per item) and a pull-to-refresh box that hosts the paging list. Paged
 * data flows from pagingFlow into PagingList, and pulling the list launches onReload in a
 * coroutine scope tied to this composition. Drag moves call onMove with false while the drag is
 * running and with true once it completes.
 */
package movielist

import android.os.Parcelable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import dragdrop.rememberDragDropState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.compose3.PagingList
import androidx.compose.foundation.lazy.LazyItemScope
import app.model.Person
import app.model.TrailerItem
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.launch
import viewmodels.MovieListViewModel.ListItem

@Composable
internal fun MovieListScreen(
    type: MovieListType,
    pagingFlow: Flow<PagingData<ListItem>>?,
    onMovieClick: (MovieListItem) -> Unit,
    onPlusClick: (MovieListItem) -> Unit,
    onPersonClick: (Person) -> Unit,
    onTrailerClick: (TrailerItem) -> Unit,
    onGenreClick: () -> Unit,
    onSortClick: () -> Unit,
    onHideWatchedClick: (Boolean) -> Unit,
    onPresentationModeClick: (Boolean) -> Unit,
    onSortChange: (SortType) -> Unit,
    onSortDirectionClick: () -> Unit,
    onDirectoryClick: (UserDirectory) -> Unit,
    onEditDirectoryClick: (UserDirectory) -> Unit,
    onFilterChange: (Filter) -> Unit,
    onViewMovieListsClick: () -> Unit,
    onPopularSeriesClick: () -> Unit,
    showRating: Boolean,
    onDismiss: (Parcelable) -> Unit,
    onCheckEpisodeClick: (MovieListItem) -> Unit,
    onMove: suspend (Int, Int, Boolean) -> Unit,
    onReload: (suspend CoroutineScope.() -> Unit),
    sortTypeExpandedState: MutableState<Boolean>,
) {
    // Captured by the item content builder and listed among its remember keys.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberLazyListState()
    // Cancelling a drag does nothing, so moves already sent through onMove with false are not
    // reported back or reversed.
    val state = rememberDragDropState(
        lazyListState = scrollState,
        onMove = { from, to -> onMove(from, to, false) },
        onComplete = { from, to -> onMove(from, to, true) },
        onCancel = {},
    )

    // Each builder is rebuilt only when one of its keys changes. Any value added to a builder call
    // must also be added to its keys, or the builder keeps capturing the old value.
    val emptyContent = remember(
        type,
        coroutineScope,
        sortTypeExpandedState,
        onViewMovieListsClick,
        onPopularSeriesClick,
        onReload
    ) {
        // The result has type LazyListScope.(Throwable) -> Unit and is handed to PagingList as its
        // errorContent.
        errorContentBuilder(
            type,
            coroutineScope,
            sortTypeExpandedState,
            onViewMovieListsClick,
            onPopularSeriesClick,
            onReload
        )
    }
    val emptyItem = remember(
        type,
        coroutineScope,
        sortTypeExpandedState,
        onViewMovieListsClick,
        onPopularSeriesClick,
        onReload
    ) {
        // Handed to PagingList as its emptyContent, while the builder above covers the error case.
        MovieListEmptyItem(
            type,
            coroutineScope,
            sortTypeExpandedState,
            onViewMovieListsClick,
            onPopularSeriesClick,
            onReload
        )
    }
    // The keys match the builder arguments one for one. Because the drag state is one of them, a
    // new drag state also rebuilds the item content.
    val itemContent = remember(
        onMovieClick,
        coroutineScope,
        sortTypeExpandedState,
        onTrailerClick,
        onGenreClick,
        onSortClick,
        onHideWatchedClick,
        context,
        onFilterChange,
        onDirectoryClick,
        onEditDirectoryClick,
        state,
        showRating,
        onDismiss,
        onPlusClick,
        onCheckEpisodeClick,
        onPersonClick,
        onPresentationModeClick,
        onSortChange,
        onSortDirectionClick
    ) {
        // Produces (index, item or null) -> Triple of an optional string, a flag and the
        // composable body that PagingList renders for that row.
        MovieListItemContent(
            onMovieClick,
            coroutineScope,
            sortTypeExpandedState,
            onTrailerClick,
            onGenreClick,
            onSortClick,
            onHideWatchedClick,
            context,
            onFilterChange,
            onDirectoryClick,
            onEditDirectoryClick,
            state,
            showRating,
            onDismiss,
            onPlusClick,
            onCheckEpisodeClick,
            onPersonClick,
            onPresentationModeClick,
            onSortChange,
            onSortDirectionClick
        )
    }
    // A plain Modifier is passed, so the list gets no extra layout from this call.
    PullToRefreshContent(
        scrollState,
        pagingFlow,
        Modifier,
        onReload,
        emptyContent,
        emptyItem,
        itemContent
    )
}

/**
 * The opt-in is needed because the Material pull-refresh APIs are experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PullToRefreshContent(
    lazyListState: LazyListState,
    pagingFlow: Flow<PagingData<ListItem>>?,
    modifier: Modifier,
    onRefresh: suspend CoroutineScope.() -> Unit,
    emptyContent: LazyListScope.(Throwable) -> Unit,
    emptyItem: LazyListScope.() -> Unit,
    itemContent: (Int, ListItem?) -> Triple<String?, Boolean, @Composable LazyItemScope.() -> Unit>,
) {
    // The indicator only shows while an already filled list is being refreshed
    val isRefreshing = if (pagingFlow != null) {
        // The refresh state is read from this collection of the flow, so a first load into an
        // empty list does not count as refreshing.
        val items = pagingFlow.collectAsLazyPagingItems()
        items.itemCount > 0 && items.loadState.refresh is LoadState.Loading
    } else {
        // With no flow, nothing ever reports a refresh, so the indicator stays idle.
        false
    }
    val scope = rememberCoroutineScope()
    // Remembering on onRefresh keeps one pull callback per reload lambda. The launched reload runs
    // in the composition scope and is cancelled if this content leaves composition.
    val onPull: () -> Unit = remember(onRefresh) { { scope.launch(block = onRefresh) } }
    // Passing isRefreshing keeps the indicator visible for as long as paging reports a refresh
    // after a pull.
    val state = rememberPullRefreshState(isRefreshing, onPull)
    Box(Modifier.pullRefresh(state)) {
        // With a null flow only the indicator is drawn, and a pull still launches onRefresh.
        if (pagingFlow != null) {
            // The adapter is rebuilt only when a new itemContent instance arrives.
            val pagingItemContent = remember(itemContent) { pagingItemContent(itemContent) }
            PagingList(
                pagingFlow,
                "movieList",
                modifier,
                state = lazyListState,
                errorContent = emptyContent,
                emptyContent = emptyItem,
                itemContent = pagingItemContent,
            )
        }
        // The indicator is drawn after the list inside the Box, so it sits on top of the list at
        // the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.Transparent,
            contentColor = if (MaterialTheme.colors.isLight) {
                colorResource(R.color.yellow2)
            } else {
                MaterialTheme.colors.primary
            },
            scale = true,
        )
    }
}
