/*
 * Shows a trailers header as a horizontal pager whose pages each render one trailer through
 * TrailerPageContent. The page count provider SwitchLambda(4, item) is remembered per item, so the
 * same provider is reused while the item stays unchanged. Each page call forwards the shared
 * state, callbacks and scope untouched.
 */
package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import shared.SwitchLambda
import app.model.TrailerItem
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import viewmodels.MovieListViewModel

@Composable
fun LazyItemScope.MovieListHeaderContent(
    state: MutableState<Boolean>,
    item: MovieListViewModel.ListItem,
    onClick: (MovieListItem) -> Unit,
    onLongPress: (TrailerItem) -> Unit,
    scope: CoroutineScope
) {
    HorizontalPager(
        state = rememberPagerState(pageCount = remember(item) { SwitchLambda(4, item) })
    ) {
        // it is the zero-based page index supplied by HorizontalPager.
        MovieListHeaderPage(state, item, onClick, onLongPress, scope, it)
    }
}

/** One page of a header pager: the trailers header's trailer at page. */
@Composable
fun MovieListHeaderPage(
    state: MutableState<Boolean>,
    item: MovieListViewModel.ListItem,
    onClick: (MovieListItem) -> Unit,
    onLongPress: (TrailerItem) -> Unit,
    scope: CoroutineScope,
    page: Int
) {
    // The cast throws for any item that is not Trailers, so this page only works under a trailers
    // header.
    TrailerPageContent(page, item as MovieListViewModel.ListItem.Trailers, onClick, scope, state, onLongPress)
}
