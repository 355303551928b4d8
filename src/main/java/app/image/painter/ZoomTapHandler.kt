package app.image.painter

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.zoomable.ZoomableState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Taps on the zoomable image: a single tap calls [onTap]; a double tap on a zoomed image resets it to its
 * minimum scale, otherwise it zooms in to the double-tap scale around the tap. The new scale and offset go
 * to [onScaleChange] and [onPanChange].
 */
internal class ZoomTapHandler(
    private val zoomable: ZoomableState,
    private val showZoomMenu: State<Boolean>,
    private val onPanChange: (Offset) -> Unit,
    private val onScaleChange: (Float) -> Unit,
    private val onTap: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = coroutineScope {
        detectTapGestures(
            onDoubleTap = { offset ->
                launch {
                    val zoomed = zoomable.isZoomed
                    val scale = if (zoomed) zoomable.minScale else zoomable.doubleTapScale
                    // Zooming in keeps the tapped point under the finger: the view's centre minus the
                    // tap, grown by the scale step.
                    val center = Offset(size.width / 2f, size.height / 2f)
                    val target = if (zoomed) Offset.Zero else (center - offset) * (scale / zoomable.scale.floatValue - 1f)
                    zoomable.animateScaleTo(scale, target)
                    onScaleChange(zoomable.scale.floatValue)
                    onPanChange(Offset(zoomable.translateX, zoomable.translateY))
                }
            },
            onTap = { onTap() },
        )
    }
}
