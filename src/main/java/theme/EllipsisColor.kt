package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colour of the "•••" drawn over a card's cover: the text colour on the surface. */
@Composable
fun ColorScheme.ellipsisColor(): Color = onSurface
