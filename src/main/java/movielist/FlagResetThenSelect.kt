package movielist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import viewmodels.MovieListViewModel.ListItem

internal class FlagResetThenSelect(
    private val pendingState: MutableState<Boolean>,
    private val onSelect: (ListItem.FilterItem) -> Unit,
    private val option: ListItem
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast widens the callback parameter type; because of erasure, nothing checks here that
     * the option is a FilterItem.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value) {
            pendingState.value = false
            delay(300L)
        }
        // The option is handed over unchecked to the callback
        val select = onSelect as (ListItem) -> Unit
        select(option)
    }
}
