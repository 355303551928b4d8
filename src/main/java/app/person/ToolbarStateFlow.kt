package app.person

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/**
 * The toolbar shows once the header has scrolled under it: the first visible item is past the
 * header, or the header's scrolled part is taller than the header less the toolbar.
 */
class ToolbarStateFlow(
    private val state: LazyListState,
    private val systemPadding: Int,
    private val headerHeight: State<Int>
) : () -> Boolean {
    override fun invoke(): Boolean =
        state.firstVisibleItemIndex > 0 ||
            state.firstVisibleItemScrollOffset > headerHeight.value - systemPadding
}
