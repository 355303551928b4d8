/*
 * Runs the open sequence: registers a close handler with the caller, hides the content behind,
 * animates the image to targetScale centered on screen, then pins the zoom floor at the scale
 * actually reached.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import app.zoomable.ZoomableState

class ExpandedPosterHideCoroutine(
    private val setCloseHandler: (() -> Unit) -> Unit,
    private val contentVisible: MutableState<Boolean>?,
    private val zoomableState: ZoomableState,
    private val targetScale: Float,
    private val closeHandler: State<() -> Unit>
) {
    suspend operator fun invoke() {
        // The registered lambda reads closeHandler.value at call time, so it runs the newest
        // handler.
        setCloseHandler { closeHandler.value() }
        this.contentVisible?.value = false

        this.zoomableState.animateScaleTo(this.targetScale, Offset.Zero)

        // The reached scale becomes the lower zoom bound
        val scale = this.zoomableState.scale.value
        if (this.zoomableState.minScale != scale) {
            this.zoomableState.minScale = scale
            this.zoomableState.updateBounds(this.zoomableState.scale.value)
        }
    }
}
