/*
 * Holds a filter selection: sort order, the presentation modes offered, the chosen mode and a
 * popular-only flag.
 */
package app.person

import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.SortType

data class PersonFilterItem(
    val sortType: SortType,
    val availablePresentationModes: List<PresentationMode>,
    val selectedPresentationMode: PresentationMode,
    val onlyPopular: Boolean
)
