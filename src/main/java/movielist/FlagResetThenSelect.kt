package movielist

import androidx.compose.runtime.MutableState
import app.viewmodel.FilterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FlagResetThenSelect(
    private val pendingState: MutableState<Boolean>,
    private val onSelect: (FilterViewModel.FilterOption.Selectable) -> Unit,
    private val option: FilterViewModel.FilterOption
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast widens the callback parameter type; because of erasure, nothing checks here that
     * the option is a Selectable.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value) {
            pendingState.value = false
            delay(300L)
        }
        // The option is handed over unchecked to the callback
        val select = onSelect as (FilterViewModel.FilterOption) -> Unit
        select(option)
    }
}
