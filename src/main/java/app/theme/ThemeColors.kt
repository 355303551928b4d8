package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Theme colours the screens look up by role.
 */
object ThemeColors {
    /** The colour of a small label above a value (e.g. "Spoken language" above the languages). */
    @Composable
    fun labelColor(colors: ColorScheme): Color = colors.secondaryTextColor()
}
