/*
 * Watches a lazy list and reports through onToggleToolbar a Boolean that ToolbarStateFlow derives
 * from the list state, the total toolbar height and the header height.
 */
package app.person

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import app.extension.getToolbarTotalHeight
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

@Composable
fun ToolbarStateReporter(
    state: LazyListState,
    key: Any?,
    headerHeight: MutableState<Int>,
    onToggleToolbar: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val systemPadding = remember(context) { getToolbarTotalHeight(context) }
    // The header height is read through derived state so that snapshotFlow sees its changes.
    val headerHeightState = remember(headerHeight) { derivedStateOf { headerHeight.value } }

    // Rebuilt whenever the list state or key changes, the same keys as the effect below.
    val flow = remember(state, key) { snapshotFlow(ToolbarStateFlow(state, systemPadding, headerHeightState)) }

    LaunchedEffect(state, key) {
        // stateIn skips repeated equal values, and collectLatest cancels an unfinished callback
        // when a newer value arrives.
        flow.stateIn(this).collectLatest { onToggleToolbar(it) }
    }
}
