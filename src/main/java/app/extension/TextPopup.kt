/*
 * Composables for a tap-triggered popup over text. TextPopupMenu makes its area clickable while
 * expanded is true, and a tap sets popupState to true, which animates in AnimatedPopupContent
 * anchored to a 1dp box placed by offsetStart. CopyTextButton wires this up with a copy action for
 * a given string.
 */
package app.extension

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun TextPopupMenu(
    modifier: Modifier,
    expanded: Boolean,
    offsetStart: Alignment = Alignment.TopCenter,
    offsetEnd: Alignment = offsetStart,
    popupState: MutableState<Boolean> = remember { mutableStateOf(false) },
    extraOffsetDp: Float = 45f,
    offsetDp: Float = 5f,
    popupOnClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Clicks are ignored while expanded is false, so the popup cannot open then; this handler only
    // ever sets the state to true.
    Box(
        modifier = modifier.clickable(enabled = expanded, onClick = { popupState.value = true }),
        contentAlignment = offsetStart,
    ) {
        // Anchor for the popup
        Box(modifier = Modifier.size(1.dp)) {
            AnimatedVisibility(visible = popupState.value) {
                // The popup receives the state object itself rather than its value, along with the
                // remembered scope; extraOffsetDp and offsetDp become its two vertical offsets.
                AnimatedPopupContent(
                    isVisible = popupState,
                    offsetY = extraOffsetDp.dp,
                    additionalOffsetY = offsetDp.dp,
                    content = popupOnClick,
                    coroutineScope = scope,
                )
            }
        }
        content()
    }
}

@Composable
fun CopyTextButton(modifier: Modifier, enabled: Boolean, copyText: String, content: @Composable BoxScope.() -> Unit) {
    val context = LocalContext.current

    // enabled becomes expanded, so a disabled button never opens the popup; the popup's action
    // runs copyText.ClipboardAction with the current context.
    TextPopupMenu(popupOnClick = { copyText.ClipboardAction(context) },
        expanded = enabled,
        content = content,
        modifier = modifier)
}
