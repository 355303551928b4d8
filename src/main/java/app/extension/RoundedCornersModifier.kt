package app.extension

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Clips the element to rounded corners on the side a panel edge sits: [top] rounds both top
 * corners; [bottom] rounds the bottom start corner when [start] is set, else the bottom end one
 * (a pair of buttons along a panel's bottom edge).
 */
fun Modifier.roundedCorners(bottom: Boolean, start: Boolean = false, top: Boolean = false): Modifier {
    val radius = 10.dp
    val zero = 0.dp
    return clip(
        RoundedCornerShape(
            topStart = if (top) radius else zero,
            topEnd = if (top) radius else zero,
            bottomEnd = if (bottom && !start) radius else zero,
            bottomStart = if (bottom && start) radius else zero,
        )
    )
}
