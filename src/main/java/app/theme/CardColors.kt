package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Colour of a card's surface on the Material 3 scheme (the critics' review cards). */
val ColorScheme.cardBackgroundColor: Color
    get() = surface

/** Colour that stands where an image is loading or missing: the text colour on the surface, faint. */
val ColorScheme.imagePlaceholderColor: Color
    get() = onSurface.copy(alpha = 0.12f)
