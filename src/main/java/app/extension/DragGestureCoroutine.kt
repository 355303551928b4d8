/*
 * Tracks one pointer gesture from first touch to release, using the enable flags and zoom state to
 * pick whether to track and which slop rule applies. It reports start, moves, and then
 * cancellation or end through the callbacks.
 */
package app.extension

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import app.zoomable.ZoomableState

class DragGestureCoroutine(
    private val enabled: Boolean,
    private val dragState: ZoomableState,
    private val enabledState: State<Boolean>,
    private val pressState: () -> Boolean,
    private val onDragStart: (PointerInputChange) -> Unit,
    private val onDrag: (PointerInputChange, Offset) -> Unit,
    private val onCancel: () -> Unit,
    private val onEnd: () -> Unit
) {
    suspend fun AwaitPointerEventScope.invoke() {
            // requireUnconsumed = false, so a down already consumed elsewhere still starts
            // tracking.
            val firstDown = awaitFirstDown(requireUnconsumed = false)
            // Only when all three flags are off is nothing tracked; enabledState alone leads to
            // the horizontal-only path.
            if (!enabled && !dragState.isZoomed && !enabledState.value) {
                return
            }
            var overSlop = Offset.Zero
            val longPressPointer = if (enabled || dragState.isZoomed) {
                // If pressState() is true, the slop wait is skipped and overSlop stays zero.
                if (!pressState()) {
                    // A null result means the pointer lifted or was consumed before crossing slop,
                    // so no callback runs.
                    awaitTouchSlopOrCancellation(firstDown.id) { change, over ->
                        change.consume()
                        overSlop = over
                    } ?: return
                } else {
                    firstDown
                }
            } else {
                // Only horizontal movement counts towards the slop here
                awaitHorizontalTouchSlopOrCancellation(firstDown.id) { change, over ->
                    change.consume()
                    overSlop = Offset(over, 0f)
                } ?: return
            }
            onDragStart(firstDown)
            // Replays the distance used up while crossing slop so the first movement is not lost.
            if (overSlop != Offset.Zero) {
                onDrag(longPressPointer, overSlop)
            }
            // drag returns false if the movement is consumed elsewhere, which selects onCancel
            // over onEnd.
            val completed = drag(longPressPointer.id) { change ->
                onDrag(change, change.positionChange())
                change.consume()
            }

            if (!completed) {
                onCancel()
            } else {
                onEnd()
            }
    }
}
