package app.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Draws a soft shadow over the end edge of a scrolling row when showEnd is set. */
fun Modifier.edgeShadows(showEnd: Boolean): Modifier = drawWithContent {
    drawContent()
    if (showEnd) {
        val width = 16.dp.toPx()
        drawRect(
            brush = Brush.horizontalGradient(
                listOf(Color.Transparent, Color.Black.copy(alpha = 0.12f)),
                startX = size.width - width,
                endX = size.width
            ),
            topLeft = Offset(size.width - width, 0f),
            size = Size(width, size.height)
        )
    }
}
