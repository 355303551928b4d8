package app.ui3

import androidx.compose.foundation.gestures.scrollBy

object DragScrollCoroutine {
    suspend fun run(dragDropState: DragState, scrollState: k0.n0_2) {
        // Runs until the coroutine is cancelled. receive() suspends until a delta arrives, and
        // deltas are applied in order.
        while (true) {
            val deltaY = dragDropState.channel.receive()
            scrollState.scrollBy(deltaY)
        }
    }
}
