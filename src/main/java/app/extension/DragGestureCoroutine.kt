package app.extension

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import app.zoomable.ZoomableState
import app.extension.IsEnabledProvider
import app.extension.UiEventHandler
import app.extension.DragHandler
import app.extension.ResetStateAction
import app.extension.ToggleLaunchAction

class DragGestureCoroutine(
    private val enabled: Boolean,
    private val dragState: ZoomableState,
    private val enabledState: MutableState<Boolean>,
    private val pressState: IsEnabledProvider,
    private val onDragStart: UiEventHandler,
    private val onDrag: DragHandler,
    private val onCancel: ResetStateAction,
    private val onEnd: ToggleLaunchAction
) {
    suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        with(pointerScope) {
            // Accepts a down already consumed by another handler, so this gesture still sees every
            // touch.
            val firstDown = awaitFirstDown(requireUnconsumed = false)
            // With drag disabled, not zoomed and the flag off, the touch is ignored and no
            // callback fires.
            if (!enabled && !dragState.isZoomed() && !enabledState.value) {
                return
            }
            var overSlop = Offset.Zero
            // When pressState() is true the drag starts at once from the first down, without
            // waiting for touch slop.
            val longPressPointer = if (enabled || dragState.isZoomed()) {
                if (!pressState()) {
                    // A cancelled slop wait returns null and ends here with no callback.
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
            // Replays the distance moved past the slop so it isn't lost; it stays zero when slop
            // was skipped.
            if (overSlop != Offset.Zero) {
                onDrag(longPressPointer, overSlop)
            }
            val completed = drag(longPressPointer.id) { change ->
                onDrag(change, change.positionChange())
                change.consume()
            }

            // drag() returns false when the pointer is cancelled instead of lifted.
            if (!completed) {
                onCancel()
            } else {
                onEnd()
            }
        }
    }
}
