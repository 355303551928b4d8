/*
 * Lazily supplies SeekBarThumb's normal-state bitmap. The !! throws when there is no context or
 * the drawable is null.
 */
package app.rangeslider

import android.graphics.Bitmap
import app.extension.toBitmap

class ThumbBitmapLoader(
    private val thumb: SeekBarThumb
) : Function0<Bitmap> {
    override fun invoke() = thumb.seekBar.context?.let { context ->
        context.getDrawable(thumb.thumbRes)?.toBitmap()
    }!!
}
