/*
 * Builds the sticky header of the event list from up to three optional parts, in this order. A
 * status filter section appears when a header model is given, a sort and presentation-mode bar
 * when showSortBar is set, and filter chips when showCollection is set and layoutMode equals 1.
 * Status taps exclude that status in the view model and then call onAction. The sort bar values
 * are read from filterState on each composition. Presentation-mode taps and chip taps go through
 * listener objects that forward to the view model.
 */
package app.eventlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.compose.PresentationModeSortFilter
import app.eventlist.ui.StatusFilterSection
import app.eventlist.ui.UserStatusFilterItem
import app.filter.FilterChips
import app.viewmodel.EventListViewModel
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.getSort

class StickyHeaderSection(
    private val header: UserStatusFilterItem?,
    private val viewModel: EventListViewModel,
    private val onAction: () -> Unit,
    private val showSortBar: Boolean,
    private val listState: MutableState<Boolean>,
    private val onSortChanged: (SortType) -> Unit,
    private val filterState: State<ExtendedFilter>,
    private val showCollection: Boolean,
    private val layoutMode: Int,
    private val items: List<NamedItem>,
    private val context: Context
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        header?.let {
            StatusFilterSection(model = header, onFilterClick = null, onStatusClick = { status ->
                viewModel.excludeStatus(status)
                onAction()
            })
        }
        if (showSortBar) {
            PresentationModeSortFilter(
                sortTypes = (filterState.value.filter.get<SortType>(RequestKey.SORT)?.available?.toList() ?: emptyList()),
                currentSortType = filterState.value.filter.getSort(),
                isDescending = filterState.value.isReversedSort,
                sortTypesExpanded = listState,
                availablePresentationModes = filterState.value.availablePresentationModes,
                selectedPresentationMode = filterState.value.presentationMode,
                onPresentationModeClick = remember(viewModel) { PresentationModeListener(viewModel) },
                onSortTypeClick = { onSortChanged(it) },
                onOpen =  { viewModel.onFilterNeutral(filterState) },
            )
        }
        if (showCollection && layoutMode == 1) {
            // The listener is keyed on both view model and context, so a change to either builds a
            // new listener.
            FilterChips(items = items, onClick = remember(viewModel, context) { FilterExcludeListener(viewModel, context) })
        }
    }

}
