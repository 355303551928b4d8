package app.movie.ui

import androidx.compose.runtime.Composer

class InfoRowItem(private val label: h3.c_2) : (Boolean, d2.z0_2?, () -> Unit, Composer, Int) -> Unit {

    override fun invoke(collapsed: Boolean, brush: d2.z0_2?, onToggle: () -> Unit, composer: Composer, flags: Int) {
        // Inputs the caller has not already marked are checked with changed() here. Collapsed is
        // checked first, then the brush.
        var dirty = if ((flags and 6) == 0) {
            (if (composer.changed(collapsed)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(brush)) 32 else 16)
        }
        // When neither input changed and skipping is allowed, the text is not emitted again.
        if (composer.shouldExecute((dirty and 0x413) != 1042, dirty and 1)) {
            // Collapsed text is faded out by the brush and limited to six lines
            val textStyle = h3.z2_2.a(
                composer.consume(c1.yc_2.a) as h3.z2_2,
                if (!collapsed) null else brush,
                0L, 0L, 0L, 33554430
            )
            // Expanded text has no effective line limit and no fading brush.
            val maxLines = if (collapsed) 6 else Integer.MAX_VALUE
            c1.yc_2.c(label, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, maxLines, 0, null, null, textStyle, composer, 0, 48, 120830)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
