/*
 * Renders a text label as a composable that takes a collapsed flag, an optional brush, a toggle
 * callback, the composer and change flags. Collapsed, the label is cut to six lines with an
 * ellipsis and drawn with the brush. Expanded, it has no line limit and no brush.
 */
package app.movie.ui

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

@OptIn(InternalComposeApi::class)
class InfoRowItem(private val label: AnnotatedString) : (Boolean, Brush?, () -> Unit, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(collapsed: Boolean, brush: Brush?, onToggle: () -> Unit, composer: Composer, flags: Int) {
        // Change bits for collapsed are taken from the composer only when flags carries none for
        // it; brush is handled the same way below.
        var dirty = if ((flags and 6) == 0) {
            (if (composer.changed(collapsed)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(brush)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x413) != 1042, dirty and 1)) {
            // Collapsed text is faded out by the brush and limited to six lines
            val textStyle = composer.consume(LocalTextStyle).copy(
                brush = if (!collapsed) null else brush
            )
            val maxLines = if (collapsed) 6 else Integer.MAX_VALUE
            val text: @Composable () -> Unit = { Text(label, overflow = TextOverflow.Ellipsis, maxLines = maxLines, style = textStyle) }
            (text as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            // Nothing that matters changed and skipping is allowed, so the text emitted last time
            // stays.
            composer.skipToGroupEnd()
        }
    }
}
