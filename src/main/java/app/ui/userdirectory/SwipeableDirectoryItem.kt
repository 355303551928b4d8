package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.swipe.SwipeToDismiss
import com.cytavio.domain.entities.UserDirectory

/**
 * Wraps a directory row in SwipeToDismiss. The revealed content is a DirectorySwipeContent that
 * calls onDelete when clicked and onDismiss when composed.
 */
internal class SwipeableDirectoryItem(
    private val selected: Boolean,
    private val directory: UserDirectory,
    private val onSwipe: Function2<UserDirectory, Boolean, Unit>,
    private val onEdit: Function1<UserDirectory, Unit>,
    private val onDelete: Function1<UserDirectory, Unit>,
    private val onDismiss: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SwipeToDismiss(
            scope,
            selected,
            directory,
            onSwipe,
            onEdit,
            DirectorySwipeContent(onDelete, onDismiss)
        )
    }
}
