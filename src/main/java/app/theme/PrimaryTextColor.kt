package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Colour of main text in Material 3 screens: the text colour on the background. */
fun ColorScheme.primaryTextColor(): Color = onBackground
