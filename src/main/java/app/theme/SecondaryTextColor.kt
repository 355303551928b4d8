package app.theme

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colour of subtitles and other secondary text: the text colour on the background, dimmed.
 * Callers use it on the Material 2 colours and on the Material 3 colour scheme.
 */
@Composable
fun Colors.secondaryTextColor(): Color = onBackground.copy(alpha = 0.6f)

@Composable
fun ColorScheme.secondaryTextColor(): Color = onBackground.copy(alpha = 0.6f)

/** Colour of the action icons on list rows: the text colour on the background, dimmed. */
@Composable
fun Colors.iconTint(): Color = onBackground.copy(alpha = 0.6f)
