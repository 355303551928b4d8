/*
 * Paints a theme-coloured rectangle behind each line the span covers. It resolves
 * colorCustomBackground8 through the handler's context and widens the rectangle 15dp past both
 * horizontal edges of the line.
 */
package app.extension

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan
import com.cytavio.kinoriumapp.R

internal class HighlightLineSpan(val handler: RichTextHandler) : LineBackgroundSpan {
    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        val defaultColor = paint.color
        paint.color = getColorInt(
            resolveThemeAttr(R.attr.colorCustomBackground8, handler.context),
            handler.context
        )

        // The highlight reaches 15dp past the line on both sides
        canvas.drawRect(
            left.toFloat() - dpToPx(15, handler.context), top.toFloat(),
            right.toFloat() + dpToPx(15, handler.context), bottom.toFloat(),
            paint
        )

        paint.color = defaultColor
    }
}
