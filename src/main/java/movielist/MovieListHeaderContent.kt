package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import shared.SwitchLambda
import viewmodel.MovieListViewModel

@Composable
private fun LazyItemScope.MovieListHeaderContent(
    state: MutableState<Boolean>,
    item: MovieListViewModel.Item,
    onClick: (Any?) -> Unit,
    onLongPress: (Any?) -> Unit,
    scope: CoroutineScope
) {
    HorizontalPager(
        state = rememberPagerState(pageCount = remember(item) { SwitchLambda(4, item) })
    ) {
        // The page index is not passed, so every page gets the same arguments.
        MovieListHeaderPage(state, item, onClick, onLongPress, scope)
    }
}
