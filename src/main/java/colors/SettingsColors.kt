package colors

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colour of a settings section's heading.
 */
fun ColorScheme.sectionTitleColor(): Color = onBackground.copy(alpha = 0.6f)

/**
 * The background of a theme choice that is not the current one.
 */
fun ColorScheme.inactiveThemeColor(): Color = surfaceVariant

/**
 * Lines between settings rows and between the theme choices.
 */
fun ColorScheme.separatorColor(): Color = outlineVariant
