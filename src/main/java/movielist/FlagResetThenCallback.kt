/*
 * Suspending click action: a set pending flag is cleared and 300 ms pass before onItemClick gets
 * the stored trailer item; with the flag false, the callback runs at once.
 */
package movielist

import androidx.compose.runtime.MutableState
import app.model.TrailerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FlagResetThenCallback(
    private val pendingState: MutableState<Boolean>,
    private val onItemClick: (TrailerItem) -> Unit,
    private val item: TrailerItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value) {
            pendingState.value = false
            delay(300L)
        }
        onItemClick(item)
    }
}
