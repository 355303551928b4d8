/*
 * Single callback that dispatches on kind: 0 treats target as a ZoomableState and event as a
 * PointerInputChange, and any other value hides the software keyboard held in target.
 */
package app.extension

import app.zoomable.ZoomableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.SoftwareKeyboardController

class UiEventHandler(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            // Gesture on a zoomable state: stop the running animation and feed the event
            0 -> {
                // These casts throw ClassCastException if target or event does not match kind;
                // other kinds ignore event.
                val zoomableState = target as ZoomableState
                val gestureEvent = event as PointerInputChange

                zoomableState.animationJob?.cancel(null)
                zoomableState.isAnimating = true

                zoomableState.transformation.addPosition(
                    gestureEvent.uptimeMillis,
                    gestureEvent.position
                )
            }
            // Keyboard action
            else -> {
                // A null target makes this branch do nothing.
                val controller = target as SoftwareKeyboardController?
                controller?.hide()
            }
        }
    }
}
