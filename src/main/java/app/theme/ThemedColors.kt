package app.theme

import androidx.annotation.ColorRes
import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.colorResource

/**
 * The colour resource of the current theme: [light] in a light theme, [dark] in a dark one.
 */
@Composable
fun Colors.themedColor(@ColorRes light: Int, @ColorRes dark: Int): Color =
    colorResource(if (isLight) light else dark)

/**
 * Material 3 keeps no light flag: a light theme is one with a light background.
 */
@Composable
fun ColorScheme.themedColor(@ColorRes light: Int, @ColorRes dark: Int): Color =
    colorResource(if (background.luminance() > 0.5f) light else dark)

/** Colour of main text: the text colour on the background. */
@Composable
fun Colors.primaryTextColor(): Color = onBackground

/** Flat colour shown in place of an image while it loads or when it is missing. */
@Composable
fun Colors.placeholderColor(): Color = onSurface.copy(alpha = 0.12f)

@Composable
fun ColorScheme.placeholderColor(): Color = onSurface.copy(alpha = 0.12f)

/** Colour of secondary text on the Material 3 scheme: the text colour on the background, dimmed. */
val ColorScheme.secondaryText: Color
    get() = onBackground.copy(alpha = 0.6f)

/** Background of raised or selected parts: a shade apart from the screen background. */
val ColorScheme.secondaryBackground: Color
    get() = surfaceVariant

val Colors.secondaryBackground: Color
    get() = onSurface.copy(alpha = 0.08f).compositeOver(surface)

/** Background of one row or card of a list. */
val ColorScheme.itemBackground: Color
    get() = surface

/** Background of panels such as sheets and bars. */
val Colors.panelBackground: Color
    get() = surface

/** Flat colour shown in place of an image while it loads or when it is missing. */
@Composable
fun ColorScheme.imagePlaceholder(): Color = onSurface.copy(alpha = 0.12f)

/** Background of a whole screen. */
@Composable
fun ColorScheme.screenBackground(): Color = background

/** Tint of plain icons. */
@Composable
fun ColorScheme.iconColor(): Color = onSurfaceVariant

/** Colour of hairline borders drawn between rows and cells. */
fun ColorScheme.defaultBorderColor(): Color = outlineVariant

/** Colour of the dashed underline under linked text. */
fun ColorScheme.defaultUnderlineColor(): Color = onBackground.copy(alpha = 0.38f)

/** Tint of icons that are shown but not selected. */
val ColorScheme.inactiveIcon: Color
    get() = onSurface.copy(alpha = 0.38f)
/** Colour of hint-level text, such as a row's sequence number. */
val ColorScheme.hintTextColor: Color
    get() = onBackground.copy(alpha = 0.38f)

/** Tint of a status that is shown for another user than the viewer, in place of its own colour. */
val ColorScheme.mutedStatus: Color
    get() = outline
