package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Ends of the gradient behind the app's filled buttons and pickers: from the theme's primary
 * colour to its variant.
 */
val Colors.gradientStart: Color
    get() = primary

val Colors.gradientEnd: Color
    get() = primaryVariant
