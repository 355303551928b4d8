/*
 * Center-crops a bitmap to the target aspect ratio, then scales it to exactly width by height; the
 * size passed in by the loader is not used.
 */
package app.ui3

import android.graphics.Bitmap
import androidx.core.graphics.scale
import coil3.size.Size
import coil3.transform.Transformation

class ResizePostprocessor(
    private val width: Int,
    private val height: Int
) : Transformation() {
    /**
     * Both dimensions are in the key, so each target size caches separately.
     */
    override val cacheKey: String = "ResizePostprocessor-$width-$height-"

    override suspend fun transform(
        sourceBitmap: Bitmap, size: Size
    ): Bitmap {
        val finalBitmap: Bitmap
        val ratio = sourceBitmap.width / sourceBitmap.height.toFloat()
        val dstRatio = width / height.toFloat()

        // Source wider than target: keep the full height and trim equal strips from both sides,
        // e.g. 400x200 to 100x100 gives newWidth 200 and offsetX 100.
        if (ratio > dstRatio) {
            //кадрировать стороны
            val newWidth = sourceBitmap.height * width / height
            val offsetX = (sourceBitmap.width - newWidth) / 2

            finalBitmap = Bitmap.createBitmap(
                sourceBitmap,
                offsetX,
                0,
                newWidth,
                sourceBitmap.height
            )
        } else if (sourceBitmap.width / sourceBitmap.height.toFloat() < dstRatio) {
            //кадрировать верх и низ
            val newHeight = sourceBitmap.width * height / width
            // Integer math, e.g. 200x400 to 100x100 gives newHeight 200 and offsetY 100.
            val offsetY = (sourceBitmap.height - newHeight) / 2
            finalBitmap = Bitmap.createBitmap(
                sourceBitmap,
                0,
                offsetY,
                sourceBitmap.width,
                newHeight
            )
        } else {
            // Equal ratios need no crop.
            finalBitmap = sourceBitmap
        }

        // Scaling is skipped only when the crop already has the exact target size.
        return if (finalBitmap.width == width && finalBitmap.height == height) finalBitmap else finalBitmap.scale(
            width,
            height
        )
    }
}
