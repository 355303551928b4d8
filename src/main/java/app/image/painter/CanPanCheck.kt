package app.image.painter

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import app.zoomable.ZoomableState

/**
 * Whether a pan gesture moves the image: only while it is zoomed in beyond its initial (fit) zoom.
 * [kind] 0 is the one check the image uses.
 */
internal class CanPanCheck(
    private val kind: Int,
    private val zoomable: ZoomableState,
    private val initialZoom: MutableFloatState,
) : (Offset) -> Boolean {
    override fun invoke(pan: Offset): Boolean {
        val fit = if (initialZoom.floatValue.isNaN()) 1F else initialZoom.floatValue
        return zoomable.scale.floatValue > fit
    }
}
