package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * A block of the movie page that folds and unfolds: its content reads [expanded] to choose what it
 * lays out, and the block's height follows with an animation instead of a jump.
 */
@Composable
fun FoldConstraintLayout(
    modifier: Modifier = Modifier,
    expanded: MutableState<Boolean>,
    content: @Composable () -> Unit,
) {
    Box(modifier.fillMaxWidth().animateContentSize()) {
        // Read here so a change of the state recomposes the block.
        expanded.value
        content()
    }
}
