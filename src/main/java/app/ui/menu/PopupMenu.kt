package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.Popup

/**
 * A menu popped up over its anchor (the parent layout) while [expanded]; its items close it.
 */
@Composable
fun PopupMenu(expanded: Boolean, content: @Composable () -> Unit) {
    if (expanded) {
        Popup(alignment = Alignment.TopEnd, content = content)
    }
}
