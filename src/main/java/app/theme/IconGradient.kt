package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The start colour of the round gradient behind settings row icons: the primary colour. */
fun ColorScheme.iconGradientStart(): Color = primary

/** The end colour of the round gradient behind settings row icons: the primary colour, lighter. */
fun ColorScheme.iconGradientEnd(): Color = primary.copy(alpha = 0.6f)
