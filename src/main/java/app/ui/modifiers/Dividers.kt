package app.ui.modifiers

import androidx.compose.ui.Modifier
import app.extension.hairlineBorder

/** Hairline dividers above and below a block of the movie page; false draws none. */
fun Modifier.dividers(show: Boolean): Modifier =
    if (show) this.hairlineBorder(top = true, bottom = true) else this
