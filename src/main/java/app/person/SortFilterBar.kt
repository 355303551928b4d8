package app.person

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.PresentationModeSortFilter
import app.viewmodel.SortFilterViewModel

/**
 * The filmography's sort and presentation bar over the page's filter model: the person sorts the
 * user may pick, and the list or poster mode. [sortTypesExpanded] holds the open sort list.
 */
@Composable
fun FilterSection(filterModel: SortFilterViewModel, sortTypesExpanded: MutableState<Boolean>, modifier: Modifier = Modifier) {
    val filter = filterModel.filterState.collectAsStateWithLifecycle().value
    PresentationModeSortFilter(
        sortTypes = filterModel.createSortFilter().available.toList(),
        currentSortType = filter.sortType,
        sortTypesExpanded = sortTypesExpanded,
        modifier = modifier,
        availablePresentationModes = filter.availablePresentationModes,
        selectedPresentationMode = filter.selectedPresentationMode,
        onPresentationModeClick = { filterModel.update(currentDisplay = it) },
        onSortTypeClick = filterModel::applySort
    )
}
