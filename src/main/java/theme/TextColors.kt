package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Colour of main text: the text colour on the background. */
val Colors.mainTextColor: Color
    get() = onBackground

/** Colour of third-rank text and thin tracks: the text colour on the background, faint. */
val Colors.ternaryText: Color
    get() = onBackground.copy(alpha = 0.38f)
