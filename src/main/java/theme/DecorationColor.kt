package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Colour of decorative lines, such as the bar beside a quote: the theme's accent. */
fun ColorScheme.decorationColor(): Color = primary
