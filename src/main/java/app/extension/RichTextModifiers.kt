/*
 * Compose modifier helpers for text and tab UIs. Two thin wrappers rename parameters and forward
 * them to sideBorders and to a lower-level dashedUnderline. One helper makes an element clickable
 * without any visual indication, and another positions a tab indicator that follows a pager while
 * it scrolls.
 */
package app.extension

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.absoluteValue

/**
 * Each flag selects a side to draw; width 0f and Color.Unspecified are passed to sideBorders
 * unchanged.
 */
internal fun Modifier.hairlineBorder(
    end: Boolean = false,
    top: Boolean = false,
    bottom: Boolean = false,
    start: Boolean = false,
    color: Color = Color.Unspecified,
    width: Float = 0f,
): Modifier = composed {
    Modifier.sideBorders(
        width = width,
        drawEnd = end,
        drawTop = top,
        drawStart = start,
        drawBottom = bottom,
        color = color,
    )
}

internal fun Modifier.dashedUnderline(
    textLayout: TextLayoutResult,
    dashLengthDp: Float = 1f,
    thicknessDp: Float = 3f,
    offsetDp: Float = 0f,
    color: Color = Color.Unspecified,
    range: IntRange? = null,
) = composed {
    // dashLengthDp maps to segmentSize, thicknessDp to lineWidth and offsetDp to spaceSize; range
    // limits the underline to part of the text, and null is forwarded as it is.
    Modifier.dashedUnderline(
        segmentSize = dashLengthDp.dp,
        lineWidth = thicknessDp.dp,
        spaceSize = offsetDp.dp,
        underlineColor = color,
        range = range,
        textLayoutResult = textLayout,
    )
}

internal fun Modifier.nonInteractiveClickable(enabled: Boolean = true, onClick: () -> Unit) = composed {
    // The interaction source is remembered so it survives recomposition, which is why the call
    // sits inside composed; the null indication means taps show no ripple or highlight.
    Modifier.clickable(remember { MutableInteractionSource() }, null, enabled, onClick = onClick)
}

internal fun pagerTabIndicator(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
): Modifier {
    val pageIndexMapping: (Int) -> Int = { it }

    return Modifier.layout { measurable, constraints ->
        val currentPage = pageIndexMapping(pagerState.currentPage)
        // Page n uses tab n, so tabPositions needs an entry for every page or this lookup throws.
        val currentTab = tabPositions[currentPage]
        val currentPageOffsetFraction = pagerState.currentPageOffsetFraction

        // Moves the indicator towards the adjacent tab in the scroll direction while the pager is being scrolled
        val nextTab = tabPositions.getOrNull(if (currentPageOffsetFraction > 0) currentPage + 1 else currentPage - 1)
        // Example: page 1 at left 100dp with width 80dp and page 2 at left 180dp with width 120dp,
        // at fraction 0.25, give offset 120dp and width 90dp; at fraction 0 the lerp returns the
        // current tab's values whichever neighbour was picked.
        val indicatorOffset = if (nextTab != null) lerp(currentTab.left, nextTab.left, currentPageOffsetFraction.absoluteValue) else currentTab.left
        val indicatorWidth = if (nextTab != null) lerp(currentTab.width, nextTab.width, currentPageOffsetFraction.absoluteValue) else currentTab.width

        // Min and max width are both set to the interpolated width, which forces the indicator to
        // exactly that size.
        val placeable = measurable.measure(
            constraints.copy(minWidth = indicatorWidth.roundToPx(), maxWidth = indicatorWidth.roundToPx()),
        )

        // The modifier takes the full available width and shifts the indicator horizontally inside
        // it; placeRelative mirrors the offset in right-to-left layouts.
        layout(constraints.maxWidth, placeable.height) {
            placeable.placeRelative(indicatorOffset.roundToPx(), 0)
        }
    }
}
