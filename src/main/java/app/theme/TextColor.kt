package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colour of plain text on the screen's background (the movie page's name rows).
 */
fun ColorScheme.textColor(): Color = onBackground
