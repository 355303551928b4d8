/*
 * Draws a dashed underline behind text as a composed modifier. During composition it resolves the
 * colour and converts the Dp sizes to pixels, and then it draws in drawBehind from the given
 * TextLayoutResult. With a range, one straight dash spans the bounding box of that range's path.
 * Without one, each laid-out line gets its own dash from its left to its right edge.
 */
package app.extension

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import app.theme.defaultUnderlineColor
import kotlin.math.min

fun Modifier.dashedUnderline(
    underlineColor: Color,
    textLayoutResult: TextLayoutResult?,
    range: IntRange?,
    lineWidth: Dp,
    segmentSize: Dp,
    spaceSize: Dp
): Modifier = composed {
    // An unspecified colour falls back to the theme default.
    val localColor = if (underlineColor == Color.Unspecified) {
        MaterialTheme.colorScheme.defaultUnderlineColor()
    } else {
        underlineColor
    }

    val density = LocalDensity.current

    val strokeWidth = with(density) { lineWidth.toPx() }
    val segment = with(density) { segmentSize.toPx() }
    val space = with(density) { spaceSize.toPx() }

    drawBehind {
        // Without a layout there are no line or glyph positions to draw from, so nothing is drawn.
        if (textLayoutResult == null) return@drawBehind

        // segment sets both the dash and the gap length. spaceSize plays no part in the pattern
        // and is only the distance below the text.
        val dashedStroke = Stroke(
            width = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(segment, segment),
                phase = 0f
            )
        )
        // With a range, underline only that part of the text; otherwise every line
        if (range != null) {
            val lengthText = textLayoutResult.multiParagraph.intrinsics.annotatedString.text.length
            // The end is capped at the text length for getPathForRange, which treats end as
            // exclusive. So 0..4 covers characters 0 through 3.
            val endLine = min(range.last, lengthText)
            val bounds = textLayoutResult.getPathForRange(
                start = range.start,
                end = endLine
            ).getBounds()
            // A range over several lines still yields a single dash under the bottom of the whole
            // box, from its leftmost to its rightmost point.
            val y = bounds.bottom + space
            drawPath(
                path = Path().apply {
                    moveTo(bounds.left, y)
                    lineTo(bounds.right, y)
                },
                color = localColor,
                style = dashedStroke
            )
            return@drawBehind
        }
        for (i in 0 until textLayoutResult.lineCount) {
            // Each dash sits space pixels below the bottom of its own line.
            val y = textLayoutResult.getLineBottom(i) + space
            drawPath(
                path = Path().apply {
                    moveTo(textLayoutResult.getLineLeft(i), y)
                    lineTo(textLayoutResult.getLineRight(i), y)
                },
                color = localColor,
                style = dashedStroke
            )
        }
    }
}
