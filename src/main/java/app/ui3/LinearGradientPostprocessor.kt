/*
 * Coil transformation that overlays a top-to-bottom gradient from startColor to endColor on a copy
 * of the loaded image. The gradient is first rendered into its own ARGB_8888 bitmap of the same
 * size and then drawn over the copy.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import coil3.size.Size
import coil3.transform.Transformation

class LinearGradientPostprocessor(
    private val startColor: Int,
    private val endColor: Int,
) : Transformation() {

    /**
     * Colors appear as signed ints, so two instances with equal colors share one cache entry.
     */
    override val cacheKey = "LinearGradientPostprocessor-$startColor-$endColor"

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val workingBitmap = bitmap.copy(bitmap.config!!, true)
        val gradientBitmap = Bitmap.createBitmap(workingBitmap.width, workingBitmap.height, Bitmap.Config.ARGB_8888)
        val gradientCanvas = Canvas(gradientBitmap)

        val paint = Paint().apply {
            // The gradient runs only along the y axis from 0 to the image height, and CLAMP holds
            // the end colors past that range.
            shader = LinearGradient(
                0f,
                0f,
                0f,
                workingBitmap.height.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }

        gradientCanvas.drawRect(0f, 0f, gradientBitmap.width.toFloat(), gradientBitmap.height.toFloat(), paint)

        val canvas = Canvas(workingBitmap)

        canvas.drawBitmap(bitmap, 0f, 0f, Paint())
        // The alpha channels of startColor and endColor decide how much of the image shows through
        // the overlay.
        canvas.drawBitmap(gradientBitmap, 0f, 0f, paint)

        return workingBitmap
    }
}
