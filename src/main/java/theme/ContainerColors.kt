package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Background of captions and text buttons that sit on a list: the surface colour. */
val Colors.primaryContainer: Color
    get() = surface

/** Background of the list's section headers: the secondary colour. */
val Colors.secondaryContainer: Color
    get() = secondary
