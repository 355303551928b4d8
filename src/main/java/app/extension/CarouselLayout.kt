/*
 * Serves as a measure policy for a single child. The child's width and horizontal offset follow
 * the selected item in items, and blend toward a neighbour's values while pagerState.m() is
 * non-zero. The index is pagerState.l() passed through indexSelector, and the layout always takes
 * the parent's minimum width. An empty list lays out at zero height and places nothing.
 */
package app.extension

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.wrappers.xa_2
import m0.y0_2

class CarouselLayout(
    val items: List<xa_2>,
    val indexSelector: (Int) -> Int,
    val pagerState: y0_2
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult = with(scope) {
        if (items.isEmpty()) {
            return scope.layout(constraints.minWidth, 0) { }
        }

        // An index past the end is pulled back to the last item. For example, 7 with five items
        // gives 4.
        val currentPageIndex = minOf(items.lastIndex, indexSelector.invoke(pagerState.l()))
        val item = items[currentPageIndex]
        val prevItem = items.getOrNull(currentPageIndex - 1)
        val nextItem = items.getOrNull(currentPageIndex + 1)

        // While the pager is between pages, interpolate towards the neighbouring item
        val width = when {
            // The width comes from b. With item.b 100, nextItem.b 200 and m() 0.25, lerp gives
            // 125dp, which is then converted to pixels. The first item has no previous neighbour
            // and the last has no next one, so they use their own value unchanged.
            pagerState.m() > 0 && nextItem != null -> {
                lerp(
                    item.b,
                    nextItem.b,
                    pagerState.m()
                ).dp.roundToPx()
            }

            // A negative m() is negated into a positive fraction toward the previous item.
            pagerState.m() < 0 && prevItem != null -> lerp(
                item.b,
                prevItem.b,
                0 - pagerState.m()
            ).dp.roundToPx()

            else -> item.b.dp.roundToPx()
        }
        // Follows the same three cases as the width, but reads a and gives the x position.
        val offset = when {
            pagerState.m() > 0 && nextItem != null -> {
                lerp(
                    item.a,
                    nextItem.a,
                    pagerState.m()
                ).dp.roundToPx()
            }

            pagerState.m() < 0 && prevItem != null -> lerp(
                item.a,
                prevItem.a,
                0 - pagerState.m()
            ).dp.roundToPx()

            else -> item.a.dp.roundToPx()
        }

        // Forces the exact interpolated width and lets the height range from 0 to the parent's
        // maximum.
        val placeable = measurable.measure(Constraints(
            width,
            width,
            0,
            constraints.maxHeight
        ))

        return scope.layout(
            width = constraints.minWidth,
            height = placeable.height.coerceAtLeast(constraints.minHeight)
        ) {
            // The child sits at the bottom of the minimum height. With minHeight 60 and a child 40
            // tall, y is 20. A taller child sits at 0.
            placeable.placeRelative(
                x = offset,
                y = (constraints.minHeight - placeable.height).coerceAtLeast(0),
            )
        }
    }
}
