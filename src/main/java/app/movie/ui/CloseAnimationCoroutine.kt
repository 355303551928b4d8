/*
 * Runs the poster close sequence: lowers the zoom floor to closeScale if needed, animates scale
 * and pan back over the poster bounds, then calls onClose.
 */
package app.movie.ui

import androidx.compose.ui.geometry.Offset
import app.zoomable.ZoomableState

class CloseAnimationCoroutine(
    private val zoomableState: ZoomableState,
    private val closeScale: Float,
    private val offset: Offset,
    private val onClose: suspend () -> Unit
) {
    suspend operator fun invoke() {
        if (zoomableState.minScale != closeScale) {
            zoomableState.minScale = closeScale
            zoomableState.updateBounds(zoomableState.scale.value)
        }

        // onClose runs only after animateScaleTo returns.
        this.zoomableState.animateScaleTo(this.closeScale, this.offset)
        this.onClose.invoke()
    }
}
