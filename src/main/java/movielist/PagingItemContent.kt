package movielist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.viewmodel.MovieListViewModel
import listitems.keyedItem

@OptIn(ExperimentalFoundationApi::class)
fun pagingItemContent(
    itemContent: (
        itemIndex: Int,
        entry: MovieListViewModel.Entry?
    ) -> Triple<String?, Boolean, @Composable ((() -> Unit)?) -> Unit>
): LazyListScope.(Int, MovieListViewModel.Entry?, (() -> Unit)?) -> Unit = { itemIndex, entry, onRetry ->
    val (key, isHeader, content) = itemContent(itemIndex, entry)
    if (key != null) {
        // A null key emits nothing for this index.
        if (isHeader) {
            // Headers use stickyHeader and stay pinned while their section scrolls. Other entries
            // are plain keyed items.
            stickyHeader(key) { content(onRetry) }
        } else {
            keyedItem(key) { content(onRetry) }
        }
    }
}
