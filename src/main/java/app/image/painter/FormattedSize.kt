package app.image.painter

import androidx.compose.ui.geometry.Offset
import app.zoomable.ZoomableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The transform gesture of the zoomable image (zoom, pan, rotation): applies zoom and pan while no fling
 * runs; the rotation is ignored.
 */
internal class FormattedSize(
    private val zoomable: ZoomableState,
    private val scope: CoroutineScope,
) : (Float, Offset, Float) -> Unit {
    override fun invoke(zoom: Float, pan: Offset, rotation: Float) {
        // A scale effect is launched only while flingProgress is exactly zero; otherwise the event is
        // dropped.
        if (zoomable.flingProgress.floatValue == 0f) {
            scope.launch { zoomableFrescoImageScaleEffect(zoomable, zoom, pan) }
        }
    }
}
