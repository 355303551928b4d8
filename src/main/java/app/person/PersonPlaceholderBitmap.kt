/*
 * Produces a placeholder bitmap the size of the postprocessor's width and height by tiling the
 * profile placeholder drawable over an ARGB_8888 canvas. The result then goes through
 * CompositePostprocessor.processAll with the same size.
 */
package app.person

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import app.extension.maxTextureSize
import app.extension.toBitmap
import app.ui3.CompositePostprocessor
import app.ui3.RoundedImagePostprocessor
import coil.size.Size
import com.cytavio.kinoriumapp.R

suspend fun PersonPlaceholderBitmap(
    imageSize: RoundedImagePostprocessor,
    context: Context
): Bitmap {
    val imageWidth = imageSize.width
    val imageHeight = imageSize.height

    // Both dimensions must be positive, or createBitmap throws IllegalArgumentException.
    val placeholderBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(placeholderBitmap)

    val paint = Paint()

    val maxBitmapSize = maxTextureSize
    val drawable = context.getDrawable(R.drawable.ic_profile_picture_placeholder)
    val patternBitmap = if (drawable != null) {
        drawable.toBitmap()
    } else {
        null
    }
    // REPEAT on both axes tiles the pattern from the top-left corner; for example, a 20-by-20
    // pattern fills a 100-by-60 bitmap with 5 by 3 tiles. If getDrawable returned null, the !!
    // throws NullPointerException.
    paint.setShader(
        BitmapShader(
            patternBitmap!!,
            Shader.TileMode.REPEAT,
        Shader.TileMode.REPEAT
        )
    )
    // The rectangle covers the whole bitmap, so no transparent area is left before postprocessing.
    canvas.drawRect(Rect(0, 0, placeholderBitmap.width, placeholderBitmap.height), paint)

    return CompositePostprocessor.processAll(
        imageSize,
        placeholderBitmap,
        Size(imageSize.width, imageHeight)
    )
}
