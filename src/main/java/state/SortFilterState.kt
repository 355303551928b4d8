package state

import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.SortType

/**
 * The person page's sort and view choice: the selected sort, the view modes offered, the one
 * shown and whether the sort runs backwards.
 */
data class SortFilterState(
    val sortType: SortType,
    val showHideTypes: List<PresentationMode>,
    val selectedPresentationMode: PresentationMode,
    val isReverseSort: Boolean,
)
