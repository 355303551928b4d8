package app.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a short shade over the start and/or end edge of a scrolling row, hinting that more lies
 * beyond it.
 */
fun Modifier.edgeShadows(showStart: Boolean = false, showEnd: Boolean = false): Modifier = drawWithContent {
    drawContent()
    val width = 16.dp.toPx()
    val shade = Color.Black.copy(alpha = 0.12f)
    if (showStart) {
        drawRect(Brush.horizontalGradient(listOf(shade, Color.Transparent), startX = 0f, endX = width), size = Size(width, size.height))
    }
    if (showEnd) {
        drawRect(
            Brush.horizontalGradient(listOf(Color.Transparent, shade), startX = size.width - width, endX = size.width),
            topLeft = Offset(size.width - width, 0f),
            size = Size(width, size.height)
        )
    }
}
