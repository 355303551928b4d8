package app.extension

import app.lambda.ZoomableLambda
import app.zoomable.ZoomableState
import e0.g4_2
import e0.v1_2
import i1.c3_2
import i1.w1_2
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
private suspend fun q2.b0_2.detectTapAndDragGestures(
    enabled: Boolean,
    onPress: (c2.c_2) -> Unit,
    onTap: (c2.c_2) -> Unit,
    zoomable: ZoomableState,
    dragState: w1_2,
    longPressEnabled: Boolean,
    canDrag: () -> Boolean
) = coroutineScope {
    // Each detector runs in its own coroutine, and coroutineScope returns only after all of them
    // finish.
    launch {
        g4_2.d(
            this@detectTapAndDragGestures,
            { offset: c2.c_2 ->
                launch {
                    // A double tap on a zoomed element resets it, otherwise it zooms in around the tap
                    val zoomed = zoomable.isZoomed()
                    val scale = if (zoomed) zoomable.minScale else zoomable.doubleTapScale
                    val target = c2.c_2.h(if (zoomed) 0L else zoomable.centeredOffset(offset.a), scale)
                    ZoomableState.animateZoom(zoomable, scale, target)
                }
            },
            onPress,
            null,
            onTap
        )
    }
    // Tap and drag detection always run; transform detection runs only when enabled.
    if (enabled) {
        launch {
            v1_2.b(
                this@detectTapAndDragGestures,
                TransformGestureBlock(
                    ZoomableLambda(2, zoomable),
                    { centroid: c2.c_2, pan: c2.c_2, zoom: Float ->
                        launch {
                            zoomable.applyTransform(centroid.a, pan.a, zoom)
                        }
                    },
                    {
                        launch {
                            val tracker = zoomable.velocityTracker
                            // Velocity is read before the samples are cleared, so the fling uses
                            // this gesture's samples and the next gesture starts with an empty
                            // tracker.
                            val velocity = tracker.a(br.h_2.a(Float.MAX_VALUE, Float.MAX_VALUE))
                            // Clear the tracked samples of both axes before flinging
                            val trackerState = tracker.a as r2.b_2
                            val xTracker = trackerState.a
                            c3_2.p(xTracker.d, null)
                            xTracker.e = 0
                            val yTracker = trackerState.b
                            c3_2.p(yTracker.d, null)
                            yTracker.e = 0
                            // Both axis trackers and this field are reset together, so no sample
                            // from this gesture carries over.
                            trackerState.c = 0L
                            zoomable.fling(velocity)
                        }
                    },
                    null
                )
            )
        }
    }
    launch {
        v1_2.b(
            this@detectTapAndDragGestures,
            DragGestureBlock(
                longPressEnabled,
                zoomable,
                dragState,
                ZoomableDragCallback(zoomable),
                ZoomableSelectorCallback(0, zoomable),
                { change: q2.w_2, dragAmount: c2.c_2 ->
                    launch {
                        // Each drag update also feeds the velocity tracker that is read when the
                        // drag ends.
                        zoomable.dragBy(dragAmount.a)
                        (zoomable.velocityTracker.a as r2.b_2).a(change.b, change.c)
                    }
                },
                {
                    launch {
                        // A cancelled drag always drops its offset.
                        zoomable.resetOffset()
                    }
                },
                {
                    launch {
                        // When long press is disabled and nothing is zoomed, a drag never flings.
                        // It either keeps its offset or snaps back.
                        if (!longPressEnabled && !zoomable.isZoomed()) {
                            // Keep the offset only when it passed a quarter of the height and dragging is allowed
                            if (!(abs(zoomable.verticalOffset.i()) > (zoomable.size and 0xffffffffL).toInt() * 0.25f) || !canDrag()) {
                                // The threshold is a quarter of the low 32 bits of size: with 800
                                // there, an offset of -250 is kept and 150 resets.
                                zoomable.resetOffset()
                            }
                        } else {
                            // A zoomed element, or any drag with long press enabled, flings with
                            // the velocity collected from the drag updates.
                            val tracker = zoomable.velocityTracker
                            val velocity = tracker.a(br.h_2.a(Float.MAX_VALUE, Float.MAX_VALUE))
                            // Clear the tracked samples of both axes before flinging
                            val trackerState = tracker.a as r2.b_2
                            val xTracker = trackerState.a
                            c3_2.p(xTracker.d, null)
                            xTracker.e = 0
                            val yTracker = trackerState.b
                            c3_2.p(yTracker.d, null)
                            yTracker.e = 0
                            trackerState.c = 0L
                            zoomable.fling(velocity)
                        }
                    }
                },
                null
            )
        )
    }
}
