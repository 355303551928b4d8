package app.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A one-pixel line in the theme's border colour on the chosen edges of a row; by default only the
 * bottom edge, so rows stacked in a list are separated.
 */
fun Modifier.divider(top: Boolean, start: Boolean = false, bottom: Boolean = true): Modifier =
    sideBorders(1f, Color.Unspecified, drawStart = start, drawTop = top, drawEnd = false, drawBottom = bottom)
