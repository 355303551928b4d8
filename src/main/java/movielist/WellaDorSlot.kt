/*
 * Draws the filter bar for the list's filter entry. It reads the Filter from that item and builds
 * a FilterChangeHandler from the expanded state, the item, the change callback and the coroutine
 * scope. The filter, apply, reset and change callbacks then go to renderFilterBar.
 */
package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cytavio.domain.entities.filter.Filter
import kotlinx.coroutines.CoroutineScope
import viewmodels.MovieListViewModel.ListItem

class WellaDorSlot(
    private val filterState: ListItem,
    private val onApply: () -> Unit,
    private val onReset: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val expandedState: MutableState<Boolean>,
    private val onFilterChange: (Filter) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // Valid only for the filter entry. Any other ListItem throws ClassCastException here.
        val filter = (filterState as ListItem.FilterItem).data.filter
        // The handler is keyed on the item and on the three inputs it captures, so a new filter
        // item gives a new handler. onApply and onReset are not keys because they go straight to
        // the bar.
        val onChange = remember(coroutineScope, expandedState, onFilterChange, filterState) {
            FilterChangeHandler(
                expandedState,
                filterState,
                onFilterChange,
                coroutineScope
            )
        }
        renderFilterBar(
            filter = filter,
            onApply = onApply,
            onReset = onReset,
            onChange = onChange
        )
    }
}
