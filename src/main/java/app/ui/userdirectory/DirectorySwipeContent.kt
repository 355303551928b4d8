/*
 * Draws the row shown inside a swipeable item. Tapping the row passes the directory to onAction,
 * and onDismiss is called on each composition.
 */
package app.ui.userdirectory

import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cytavio.domain.entities.UserDirectory

internal class DirectorySwipeContent(
    private val onAction: Function1<UserDirectory, Unit>,
    private val onDismiss: () -> Any?
) : @Composable (LazyItemScope, Parcelable) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, item: Parcelable) {
        // item must be a UserDirectory; any other Parcelable fails the cast.
        val directory = item as UserDirectory
        DirectoryItem(directory, false, onClick = {
            onAction.invoke(directory)
        })
        onDismiss.invoke()
    }
}
