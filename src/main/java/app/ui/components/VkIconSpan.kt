/*
 * Image span for the VK logo in a button label, drawn the same way as AppleIconSpan: the
 * drawable's bottom sits half a font descent above the line bottom, then moves 1dp lower.
 */
package app.ui.components

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import app.extension.dpToPxLitho
import com.facebook.litho.ComponentContext

internal class VkIconSpan(private val context: ComponentContext, drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val b = drawable
        // save and restore keep the translation from shifting text drawn after the span.
        canvas.save()
        val fm = paint.fontMetricsInt
        val transY = (bottom - b.bounds.bottom
                - fm.descent / 2)
        canvas.translate(x, (transY + dpToPxLitho(context, 1)).toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
