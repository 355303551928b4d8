/*
 * Wraps a directory row in SwipeToDismiss, forwarding the directory, its selected flag and
 * callbacks that cast the swiped value back to UserDirectory. The row content is
 * DirectorySwipeContent, so tapping the row calls onDelete rather than onEdit.
 */
package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.swipe.SwipeToDismiss
import com.cytavio.domain.entities.UserDirectory

internal class SwipeableDirectoryItem(
    private val selected: Boolean,
    private val directory: UserDirectory,
    private val onSwipe: suspend (UserDirectory) -> Boolean,
    private val onEdit: Function1<UserDirectory, Unit>,
    private val onDelete: Function1<UserDirectory, Unit>,
    private val onDismiss: () -> Any?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.SwipeToDismiss(
            directory,
            selected,
            { onSwipe(it as UserDirectory) },
            { onEdit(it as UserDirectory) },
            { DirectorySwipeContent(onDelete, onDismiss)(this, it) }
        )
    }
}
