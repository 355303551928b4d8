/*
 * Collapses the sort list if it is open, waits 300 ms, then calls onOpen when it is non-null.
 */
package app.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun SortToggleJob(
    sortTypesExpanded: MutableState<Boolean>,
    onOpen: (() -> Unit)?
) {

    if (sortTypesExpanded.value) {
        sortTypesExpanded.value = false
        delay(300)
    }
    onOpen?.invoke()

}
