/*
 * Scrolls a lazy list by each vertical delta taken from the drag state's channel, suspending
 * between deltas and looping until the coroutine is cancelled.
 */
package app.ui3

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

object DragScrollCoroutine {
    suspend fun run(dragDropState: DragState, scrollState: LazyListState) {
        while (true) {
            val deltaY = dragDropState.channel.receive()
            scrollState.scrollBy(deltaY)
        }
    }
}
