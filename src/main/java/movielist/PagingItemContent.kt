/*
 * Adapts a per-entry function returning key, header flag and content into a paging callback for a
 * lazy list. It ignores the callback's third parameter.
 */
package movielist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import viewmodels.MovieListViewModel

/**
 * The opt-in is needed because stickyHeader is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
fun pagingItemContent(
    itemContent: (
        itemIndex: Int,
        entry: MovieListViewModel.ListItem?
    ) -> Triple<String?, Boolean, @Composable LazyItemScope.() -> Unit>
): LazyListScope.(Int, MovieListViewModel.ListItem, () -> MovieListViewModel.ListItem?) -> Unit = { itemIndex, entry, _ ->
    val (key, isHeader, content) = itemContent(itemIndex, entry)
    if (key != null) {
        // A null key adds nothing, so that entry never appears in the list.
        if (isHeader) {
            // Header entries stay pinned while their section scrolls.
            stickyHeader(key) { content() }
        } else {
            item(key) { content() }
        }
    }
}
