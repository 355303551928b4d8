/*
 * Clears the visibility flag after a 100 ms suspending pause.
 */
package app.extension

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resetVisibleCoroutine(isVisible: MutableState<Boolean>) {
    // If the coroutine is cancelled during the delay, the flag stays as it was.
    delay(100)
    isVisible.value = false
}
