/*
 * Renders one directory row in a lazy list with DirectoryItem, passing true and the click handler,
 * then calls onLongClick during the same composition.
 */
package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cytavio.domain.entities.UserDirectory

internal class DirectoryItemContent(
    private val directory: UserDirectory,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Any?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        DirectoryItem(directory, true, onClick)
        // Runs on every composition of the row, not in response to a gesture.
        onLongClick.invoke()
    }
}

/** The create-new-list row of the directory list (the empty directory). */
@Composable
fun LazyItemScope.singleDirectory(directory: UserDirectory, onClick: () -> Unit, onShown: () -> Any?) =
    DirectoryItemContent(directory, onClick, onShown)(this)
