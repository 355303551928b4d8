package app.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/** This width with the given height, as one size (a logo's box in the production companies row). */
fun Dp.widthHeightSize(height: Dp): DpSize = DpSize(this, height)
