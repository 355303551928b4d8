package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Colour behind a screen's content on the Material 3 scheme. */
val ColorScheme.backgroundColor: Color
    get() = background
