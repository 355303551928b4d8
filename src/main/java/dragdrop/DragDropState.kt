package dragdrop

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ui3.DragScrollCoroutine
import app.ui3.DragState

/**
 * What a drag works on: the list whose items move.
 */
class DragConfig(val lazyListState: LazyListState)

/**
 * The drag state of a reorderable list: onMove for each step of a drag (from, to), onComplete for
 * the drop, onCancel for a cancelled drag. The list scrolls by the deltas the drag sends near its
 * edges.
 */
@Composable
fun rememberDragDropState(
    lazyListState: LazyListState,
    onMove: suspend (Int, Int) -> Unit,
    onComplete: suspend (Int, Int) -> Unit,
    onCancel: () -> Unit,
): DragState {
    val scope = rememberCoroutineScope()
    val state = remember(lazyListState) {
        DragState(
            DragConfig(lazyListState),
            scope,
            { from, to -> onMove(from, to); true },
            onComplete,
            onCancel
        )
    }
    LaunchedEffect(state) {
        DragScrollCoroutine.run(state, lazyListState)
    }
    return state
}
