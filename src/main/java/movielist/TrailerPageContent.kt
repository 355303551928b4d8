/*
 * Shows the trailer row for one page of a trailers section, or renders nothing when that page's
 * item has no trailer.
 */
package movielist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.TrailerItem
import trailer.TrailerRow
import viewmodels.MovieListViewModel.ListItem

@Composable
fun TrailerPageContent(
    page: Int,
    section: ListItem.Trailers,
    onTrailerClick: (MovieListItem) -> Unit,
    scope: CoroutineScope,
    expanded: MutableState<Boolean>,
    onTrailerOpen: (TrailerItem) -> Unit,
) {
    // page must be a valid index into section.items, or the list lookup throws.
    val item = section.items[page]
    val trailer = item.trailer
    if (trailer != null) {
        // remember keeps the same lambda across recompositions until one of its keys changes, so
        // TrailerRow gets stable callbacks.
        val onClick: () -> Unit = remember(onTrailerClick, item) {
            { onTrailerClick(item) }
        }
        val onOpen: () -> Unit = remember(scope, expanded, onTrailerOpen, trailer) {
            {
                scope.launch {
                    // If the expanded state is true, it is set to false first and the coroutine
                    // waits 300 ms before opening the trailer. When it is already false, the
                    // trailer opens at once.
                    if (expanded.value) {
                        expanded.value = false
                        delay(300L)
                    }
                    onTrailerOpen(trailer)
                }
            }
        }
        TrailerRow(trailer, onClick, onOpen)
    }
}
