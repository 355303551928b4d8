package app.wrappers

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/** The app's text styles: body is the style of running text such as comments. */
class TextStyles(val body: TextStyle = TextStyle.Default)

val LocalTextStyles = staticCompositionLocalOf { TextStyles() }
