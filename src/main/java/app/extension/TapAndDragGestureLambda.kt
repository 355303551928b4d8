package app.extension

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Velocity
import app.zoomable.ZoomableState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Runs tap detection, optional transform detection and drag detection for [zoomable]
 * side by side, each in its own coroutine.
 *
 * @param enabled Whether transform gestures are detected as well.
 * @param onTap Invoked for single tap events.
 */
suspend fun PointerInputScope.detectTapAndDragGestures(
    enabled: Boolean,
    onPress: ((Offset) -> Unit)?,
    onTap: (Offset) -> Unit,
    zoomable: ZoomableState,
    dragState: State<Boolean>,
    longPressEnabled: Boolean,
    canDrag: () -> Boolean
): Unit = coroutineScope {
    // Each detector runs in its own coroutine, and coroutineScope returns only after all of them
    // finish.
    launch {
        detectTapGestures(
            { offset: Offset ->
                launch {
                    // A double tap on a zoomed element resets it, otherwise it zooms in around the tap
                    val zoomed = zoomable.isZoomed
                    val scale = if (zoomed) zoomable.minScale else zoomable.doubleTapScale
                    val target = (if (zoomed) Offset.Zero else zoomable.transformOffset(offset)) * scale
                    zoomable.animateScaleTo(scale, target)
                }
            },
            onPress,
            onTap = onTap
        )
    }
    // Tap and drag detection always run; transform detection runs only when enabled.
    if (enabled) {
        launch {
            awaitEachGesture {
                TransformGesturesLoop(
                    {
                        zoomable.animationJob?.cancel()
                        zoomable.isAnimating = true
                    },
                    { centroid: Offset, pan: Offset, zoom: Float ->
                        // Each step also feeds the velocity tracker (the centroid where the event
                        // left it) that is read when the gesture ends.
                        zoomable.transformation.addPosition(currentEvent.changes.first().uptimeMillis, centroid + pan)
                        launch {
                            zoomable.animatePan(centroid, pan, zoom)
                        }
                    },
                    {
                        launch {
                            val tracker = zoomable.transformation
                            // Velocity is read before the samples are cleared, so the fling uses
                            // this gesture's samples and the next gesture starts with an empty
                            // tracker.
                            val velocity = tracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
                            // Clear the tracked samples of both axes before flinging
                            tracker.resetTracking()
                            zoomable.settleGesture(velocity)
                        }
                    }
                ).run { invoke() }
            }
        }
    }
    launch {
        awaitEachGesture {
            DragGestureCoroutine(
                longPressEnabled,
                zoomable,
                dragState,
                { zoomable.isAnimating },
                UiEventHandler(0, zoomable),
                { change: PointerInputChange, dragAmount: Offset ->
                    launch {
                        // Each drag update also feeds the velocity tracker that is read when the
                        // drag ends.
                        zoomable.animateOffset(dragAmount)
                        zoomable.transformation.addPosition(change.uptimeMillis, change.position)
                    }
                },
                {
                    launch {
                        // A cancelled drag always drops its offset.
                        zoomable.fling()
                    }
                },
                {
                    launch {
                        // When long press is disabled and nothing is zoomed, a drag never flings.
                        // It either keeps its offset or snaps back.
                        if (!longPressEnabled && !zoomable.isZoomed) {
                            // Keep the offset only when it passed a quarter of the height and dragging is allowed
                            if (!(abs(zoomable.flingProgress.floatValue) > size.height * 0.25f) || !canDrag()) {
                                // The threshold is a quarter of the low 32 bits of size: with 800
                                // there, an offset of -250 is kept and 150 resets.
                                zoomable.fling()
                            }
                        } else {
                            // A zoomed element, or any drag with long press enabled, flings with
                            // the velocity collected from the drag updates.
                            val tracker = zoomable.transformation
                            val velocity = tracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
                            // Clear the tracked samples of both axes before flinging
                            tracker.resetTracking()
                            zoomable.settleGesture(velocity)
                        }
                    }
                }
            ).run { invoke() }
        }
    }
}
