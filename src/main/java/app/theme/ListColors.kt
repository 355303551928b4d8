package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Colour of the hint shown in an empty text field. */
val Colors.placeholderText: Color
    get() = onSurface.copy(alpha = 0.38f)

/** Colour of the thin separators between cells of a row. */
val Colors.divider: Color
    get() = onSurface.copy(alpha = 0.12f)

/** Colour of warnings and of what removes or refuses: the theme's error colour. */
fun danger(colors: Colors): Color = colors.error
