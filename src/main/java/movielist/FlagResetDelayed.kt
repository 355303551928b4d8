package movielist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FlagResetDelayed(
    private val pendingState: MutableState<Boolean>,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clear the pending flag and wait briefly before running the action
        if (pendingState.value) {
            pendingState.value = false
            // The 300 ms pause only happens when the flag was set; otherwise onDone runs at once.
            delay(300L)
        }
        onDone()
    }
}
