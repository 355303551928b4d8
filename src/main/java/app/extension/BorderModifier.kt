/*
 * Draws any chosen subset of a composable's four edges as straight lines over its content.
 * Wrapping the drawing in composed lets the color fall back to a theme value read during
 * composition. The draw lambda then captures that resolved color and reuses it on every draw pass.
 */
package app.extension

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import app.theme.defaultBorderColor

/**
 * Each flag turns on one edge by itself, and with all four false only the content is drawn. width
 * is passed as the stroke width in pixels, centred on the edge, so half of each line lies outside
 * the bounds and adjacent edges overlap at shared corners.
 */
fun Modifier.sideBorders(
    width: Float,
    color: Color,
    drawStart: Boolean,
    drawTop: Boolean,
    drawEnd: Boolean,
    drawBottom: Boolean,
): Modifier = composed {
    // Если цвет не задан, берём его из темы
    val lineColor = if (color == Color.Unspecified) MaterialTheme.colorScheme.defaultBorderColor() else color

    drawWithContent {
        drawContent() // Сначала рисуем содержимое, рамки идут поверх него

        // DrawScope coordinates are not mirrored for right-to-left layouts, so drawStart always
        // draws the left edge at x = 0 and drawEnd always draws the right edge at x = size.width.
        if (drawStart) {
            drawLine(
                color = lineColor,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = width
            )
        }

        if (drawTop) {
            drawLine(
                color = lineColor,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = width
            )
        }

        if (drawEnd) {
            drawLine(
                color = lineColor,
                start = Offset(size.width, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = width
            )
        }

        if (drawBottom) {
            drawLine(
                color = lineColor,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = width
            )
        }
    }
}
