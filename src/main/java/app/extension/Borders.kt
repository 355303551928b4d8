package app.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Hairline borders on the chosen edges of a row or cell, in the theme's border colour.
 */
fun Modifier.borders(
    start: Boolean = false,
    top: Boolean = false,
    end: Boolean = false,
    bottom: Boolean = false
): Modifier = sideBorders(1f, Color.Unspecified, start, top, end, bottom)
