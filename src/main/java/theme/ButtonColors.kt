package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Background of a filled action button, such as the feedback page's send button. */
val Colors.buttonBackground: Color
    get() = primary
