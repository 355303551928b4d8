package movielist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the element first and waits before running the action
suspend fun MovieListDelayedResetEffect(
    isVisible: MutableState<Boolean>,
    function: () -> Unit
) {
    // Hides first so the hide can take effect over 300 ms before the action runs. If already
    // hidden, the action runs at once.
    if (isVisible.value) {
        isVisible.value = false
        delay(300)
    }
    function()
}
