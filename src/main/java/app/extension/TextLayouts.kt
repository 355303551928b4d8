/*
 * Builds a centred, multi-line StaticLayout with fixed options, so measuring and drawing code can
 * lay out text at a given width. Line spacing adds lineAdd pixels to each line, and the line count
 * is unlimited with no ellipsis.
 */
package app.extension

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint

object TextLayouts {
    fun createStaticLayout(text: CharSequence, paint: TextPaint, width: Int, lineAdd: Float): StaticLayout =
        if (Build.VERSION.SDK_INT >= 26) {
            StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(lineAdd, 1f)
                .setIncludePad(true)
                .setEllipsizedWidth(width)
                .setEllipsize(null)
                .setMaxLines(Int.MAX_VALUE)
                .setBreakStrategy(0)
                .setHyphenationFrequency(0)
                .setJustificationMode(0)
                .build()
        } else {
            StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(lineAdd, 1f)
                .setIncludePad(true)
                .setEllipsizedWidth(width)
                .setEllipsize(null)
                .setMaxLines(Int.MAX_VALUE)
                .setBreakStrategy(0)
                .setHyphenationFrequency(0)
                .build()
        }
}
