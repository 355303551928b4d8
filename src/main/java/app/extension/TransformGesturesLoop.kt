/*
 * Runs one multi-pointer transform gesture inside a pointer input scope. It waits for the first
 * press and calls the start callback once. For each main-pass event it then derives pan and zoom
 * relative to the previous centroid and reports them, and it calls the end callback once when the
 * loop stops.
 */
package app.extension

import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.foundation.gestures.awaitFirstDown

internal class TransformGesturesLoop(
    private val gestureState: () -> Unit,
    private val transformState: (Offset, Offset, Float) -> Unit,
    private val endHandler: () -> Unit
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        awaitFirstDown()
        gestureState()
        do {
            val event: PointerEvent = awaitPointerEvent(PointerEventPass.Main)
            val originalEvent = event.changes
            val canceled = originalEvent.any { it.isConsumed }
            if (!canceled) {
                // Zoom is the current centroid size divided by the previous one, so 150 over 100
                // gives 1.5. If either size is zero, zoom falls back to 1, which avoids dividing
                // by zero.
                val zoom: Float = event.calculateCentroidSize(useCurrent = true)
                val rotation: Float = event.calculateCentroidSize(useCurrent = false)
                val effectiveZoom = when {
                    zoom == 0f || rotation == 0f -> 1f
                    else -> zoom / rotation
                }
                // Pan is the shift of the centroid since the previous event; an unspecified
                // centroid means zero pan.
                val pan: Offset = event.calculateCentroid(useCurrent = true)
                val effectivePan = when (pan) {
                    Offset.Unspecified -> Offset.Zero
                    else -> pan - event.calculateCentroid(useCurrent = false)
                }
                val centroid: Offset = event.calculateCentroid(useCurrent = false)
                // Events with neither zoom nor pan do not call the transform callback.
                if (effectiveZoom != 1f || effectivePan != Offset.Zero) {
                    transformState(centroid, effectivePan, effectiveZoom)
                }
                // Only pointers that actually moved are consumed.
                originalEvent.forEach {
                    val effectivePosition = it.positionChange()
                    if (effectivePosition != Offset.Zero) {
                        it.consume()
                    }
                }
            }
            // The gesture ends once a change was consumed elsewhere or no pointer is pressed.
        } while (!canceled && originalEvent.any { it.pressed })

        endHandler()
    }
}
