/*
 * Collapses the sort list if it is open, waits 300 ms, then reports the sort type at the picked
 * index.
 */
package app.compose

import com.cytavio.domain.entities.SortType
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun SortTypeClickJob(
    sortTypesExpanded: MutableState<Boolean>,
    onSortTypeClick: ((SortType) -> Unit)?,
    list: List<SortType>,
    index: Int
) {

    if (sortTypesExpanded.value) {
        sortTypesExpanded.value = false
        delay(300)
    }
    // index must be within list bounds, and a null callback skips the call.
    onSortTypeClick?.invoke(list[index])

}
