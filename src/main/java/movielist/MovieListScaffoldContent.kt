package movielist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui3.DragState
import app.ui3.DraggableItem
import app.viewmodel.FilterViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy item that wraps MovieListDraggableItem in a DraggableItem and forwards all list state and
 * callbacks unchanged; it keeps no state of its own.
 */
internal class MovieListScaffoldContent(
    private val listState: DragState,
    private val itemCount: Int,
    private val hasMore: Boolean,
    private val filterOption: FilterViewModel.FilterOption,
    private val context: Context,
    private val onFilterClick: (Any) -> Unit,
    private val scope: CoroutineScope,
    private val pageState: MutableState<Any?>,
    private val onLoadMore: (Any) -> Unit,
    private val onItemClick: (Any) -> Unit,
    private val onSearch: (Any) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        DraggableItem(itemScope, listState, itemCount, null) {
            // The same LazyItemScope is passed both to the wrapper and to the inner item.
            MovieListDraggableItem(
                itemScope,
                hasMore = hasMore,
                filterOption = filterOption,
                context = context,
                onFilterClick = onFilterClick,
                scope = scope,
                pageState = pageState,
                onLoadMore = onLoadMore,
                onItemClick = onItemClick,
                onSearch = onSearch
            )
        }
    }
}
