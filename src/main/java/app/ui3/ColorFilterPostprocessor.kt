/*
 * Coil transformation that tints a loaded image with a LightingColorFilter by drawing a mutable
 * copy of the bitmap back onto itself through a filtered Paint; the cache key includes the
 * filter's string form.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import coil3.size.Size
import coil3.transform.Transformation

class ColorFilterPostprocessor(
    private val filter: LightingColorFilter
) : Transformation() {

    override val cacheKey = "ColorFilterPostprocessor-$filter"

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        // The input bitmap stays untouched, and the copy is made mutable because a Canvas can only
        // draw into a mutable bitmap.
        val workingBitmap = bitmap.copy(bitmap.config!!, true)
        val canvas = Canvas(workingBitmap)

        val colorMatrix = Matrix()
        val paint = Paint()

        paint.colorFilter = filter
        canvas.drawBitmap(workingBitmap, colorMatrix, paint)

        return workingBitmap
    }
}
