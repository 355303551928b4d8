/*
 * Applies one gesture step: multiplies the current scale by zoom, then animates the offset by pan.
 */
package app.image.painter

import androidx.compose.ui.geometry.Offset
import app.zoomable.ZoomableState

internal suspend fun zoomableFrescoImageScaleEffect(
    viewState: ZoomableState,
    zoom: Float,
    pan: Offset
) {
    viewState.setScale(viewState.scale.value * zoom)

    viewState.animateOffset(pan)
}
