/*
 * Suspending action that clears a set pending flag and waits 300 ms, then reports false with an
 * empty set of ints to onResult.
 */
package movielist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class FlagResetThenInvoke(
    private val pendingState: MutableState<Boolean>,
    private val onResult: (Boolean, Set<Int>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value) {
            pendingState.value = false
            delay(300L)
        }
        val disabled = emptySet<Int>()
        onResult(false, disabled)
    }
}
