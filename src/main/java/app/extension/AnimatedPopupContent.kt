/*
 * Shows the caller's content in a non-focusable popup anchored at the top-start corner and raised
 * by the sum of both offsets. A dismiss request runs a ResetFlagAction built on the visibility
 * flag, and the body is ScreenContent, which gets the content, scope, flag and only the base
 * offsetY.
 */
package app.extension

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

@Composable
fun AnimatedVisibilityScope.AnimatedPopupContent(
    isVisible: MutableState<Boolean>,
    offsetY: Dp,
    additionalOffsetY: Dp,
    content: () -> Unit,
    coroutineScope: CoroutineScope
) {
    val density = LocalDensity.current
    // The sum is negated so the popup moves up. For example, offsetY 8dp plus additionalOffsetY
    // 4dp at density 2 gives -24 px.
    val yPx = with(density) {
        -(additionalOffsetY + offsetY).toPx()
    }.roundToInt()
    Popup(
        alignment = Alignment.TopStart,
        offset = IntOffset(0, yPx),
        onDismissRequest = remember(isVisible) { ResetFlagAction(isVisible) },
        properties = PopupProperties(focusable = false)
    ) {
        ScreenContent(
            content = content,
            coroutineScope = coroutineScope,
            isVisible = isVisible,
            offsetY = offsetY
        )
    }
}
