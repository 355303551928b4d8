package app.compose

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * The colour of icons that can't be picked now (or are not picked): the surface's content colour,
 * faded.
 */
val Colors.disabledIconColor: Color
    get() = onSurface.copy(alpha = 0.38f)
