/*
 * Captures the current window as a bitmap and hands a darkened, half-size blurred copy to a share
 * handler. On API 26 and later PixelCopy fills a display-sized bitmap asynchronously and the
 * result goes through PixelCopyListener; on older versions the content view's drawing cache is
 * copied synchronously and blurred here. blurBitmap draws the source at half scale with bitmap
 * filtering and a tinting color filter, then runs the darkening blur postprocessor over the
 * smaller bitmap.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import android.view.Window
import app.badgelist.BadgeShareHandler
import com.cytavio.kinoriumapp.R
import kotlin.math.roundToInt

fun captureBlurredWindow(window: Window, callback: BadgeShareHandler) {
    // The bitmap is sized to the display, and the copy result is posted through a Handler bound to
    // the calling thread's looper.
    if (Build.VERSION.SDK_INT >= 26) {
        val bitmap = Bitmap.createBitmap(window.context.resources.displayMetrics.widthPixels, window.context.resources.displayMetrics.heightPixels, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bitmap, PixelCopyListener(callback, window, bitmap), Handler())
    } else {
        val view = window.findViewById<View>(android.R.id.content)
        if (view == null) {
            // With no content view there is nothing to capture, so the handler receives null.
            callback.invoke(null)
        } else {
            // The drawing cache is turned on only for the copy and turned off again right after
            // it.
            view.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled = false
            callback.invoke(blurBitmap(view.context, bitmap))
        }
    }
}

fun blurBitmap(context: Context, bitmap: Bitmap?): Bitmap? {
    if (bitmap == null) return null
    // The target is half the source in each dimension, e.g. 1080x2400 becomes 540x1200; the canvas
    // scale below maps the full-size draw into it.
    val scaledBitmap = Bitmap.createBitmap((0.5f * bitmap.width).roundToInt(), (0.5f * bitmap.height).roundToInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(scaledBitmap)
    canvas.scale(0.5f, 0.5f)
    val paint = Paint()
    paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    // SRC_ATOP paints the color only over pixels the bitmap draws, so the source alpha is kept
    // while the image is darkened.
    paint.colorFilter = PorterDuffColorFilter(context.getColor(R.color.black50), PorterDuff.Mode.SRC_ATOP)
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
    DarkeningBlurPostprocessor().process(scaledBitmap)
    return scaledBitmap

}
