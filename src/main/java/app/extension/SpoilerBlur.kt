package app.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

/** Blurs what the modifier draws while [hidden] (a spoiler the user has not reached yet); false draws it plainly. */
fun Modifier.spoilerBlur(hidden: Boolean): Modifier = if (hidden) blur(8.dp) else this
