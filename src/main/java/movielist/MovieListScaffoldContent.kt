/*
 * Lazy-list item content that wraps one entry in DraggableItem, driven by the drag state and item
 * count. Inside it, MovieListDraggableItem is rendered with the list item scope and with every
 * stored flag, option, context, coroutine scope and callback passed through unchanged.
 */
package movielist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui3.DragState
import app.ui3.DraggableItem
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import viewmodels.MovieListViewModel

internal class MovieListScaffoldContent(
    private val listState: DragState,
    private val itemCount: Int,
    private val hasMore: Boolean,
    private val filterOption: MovieListViewModel.ListItem,
    private val context: Context,
    private val onFilterClick: (MovieListItem) -> Unit,
    private val scope: CoroutineScope,
    private val pageState: MutableState<Boolean>,
    private val onLoadMore: (MovieListItem) -> Unit,
    private val onItemClick: (MovieListItem) -> Unit,
    private val onSearch: (MovieListItem) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The same itemScope is both the receiver here and the first argument of
        // MovieListDraggableItem below.
        itemScope.DraggableItem(listState, itemCount) {
            // Arguments are passed by position, so their order must match the parameter list of
            // MovieListDraggableItem.
            MovieListDraggableItem(
                itemScope,
                hasMore,
                filterOption,
                context,
                onFilterClick,
                scope,
                pageState,
                onLoadMore,
                onItemClick,
                onSearch
            )
        }
    }
}
