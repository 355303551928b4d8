/*
 * Lazy-list item content that lays out every movie of an Items option side by side in one row,
 * each in an equal-weight box. For each movie it remembers a MovieItemClickHandler2 built from the
 * shared scope, pending flag and callback, and passes it to MovieListItem as the click handler.
 */
package movielist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import viewmodels.MovieListViewModel.ListItem

internal class MovieListItemsContent(
    private val pendingState: MutableState<Boolean>,
    private val filterOption: ListItem,
    private val onItemClick: (Any?) -> Unit,
    private val scope: CoroutineScope
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Row {
            // Throws ClassCastException unless the option is the Items entry.
            val items = (filterOption as ListItem.Items).items
            var i = 0

            while (true) {
                if (i >= items.size) {
                    break
                }

                val item = items[i]
                // Weight 1f splits the row width evenly: three movies each get a third.
                Box(modifier = Modifier.weight(1f, fill = true)) {
                    // The handler is keyed on all four inputs, so it is rebuilt only when one of
                    // them changes.
                    val onClick = remember(item, scope, pendingState, onItemClick) {
                        MovieItemClickHandler2(
                            item = item,
                            scope = scope,
                            state = pendingState,
                            onConfirm = onItemClick
                        )
                    }
                    MovieListItem(
                        event = item,
                        onClick = onClick
                    )
                }

                i++
            }
        }
    }
}
