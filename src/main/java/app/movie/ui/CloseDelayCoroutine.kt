/*
 * Waits 200 ms, then shows the content again; a null state makes it a no-op.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class CloseDelayCoroutine(
    private val contentVisible: MutableState<Boolean>?
) {
    suspend operator fun invoke() {
        delay(200)
        this.contentVisible?.value = true
    }
}
