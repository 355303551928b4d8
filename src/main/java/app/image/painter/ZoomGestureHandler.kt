package app.image.painter

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import app.zoomable.ZoomableState
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.math.min

/**
 * The image's content scale: once the image has loaded, the scale that fits it into its bounds becomes
 * the initial zoom and the zoomable state's minimum; after that the zoomable state's scale is used.
 */
internal class ZoomGestureHandler(
    private val loadPainter: LoadPainter<ImageRequestBuilder>,
    private val zoomable: ZoomableState,
    private val initialZoom: MutableFloatState,
) : ContentScale {
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
        // Computed once, while the initial zoom is still NaN and the image has loaded. Example: dst
        // 1000x500 and src 2000x2000 give min(0.5, 0.25) = 0.25.
        if (initialZoom.floatValue.isNaN() && loadPainter.state is ImageLoadState.Success) {
            initialZoom.floatValue = min(dstSize.width / srcSize.width, dstSize.height / srcSize.height)
            val minScale = initialZoom.floatValue
            // The current scale is re-applied under the new minimum before the fit scale is set.
            if (zoomable.minScale != minScale) {
                zoomable.minScale = minScale
                zoomable.setScale(zoomable.scale.floatValue)
            }
            zoomable.setScale(initialZoom.floatValue)
        }
        val scale = zoomable.scale.floatValue
        return ScaleFactor(scale, scale)
    }
}
