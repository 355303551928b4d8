/*
 * Wraps one person row of the movie list in a DraggableItem and hands every other argument to
 * PersonItem unchanged.
 */
package movielist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.os.Parcelable
import app.ui3.DragState
import app.ui3.DraggableItem
import kotlinx.coroutines.CoroutineScope
import app.model.Person
import viewmodels.MovieListViewModel.ListItem

@Composable
fun LazyItemScope.PersonListContent(
    listState: DragState,
    index: Int,
    showRating: Boolean,
    section: ListItem.Person,
    context: Context,
    onItemClick: (Parcelable) -> Unit,
    scope: CoroutineScope,
    state: MutableState<Boolean>,
    onMoreClick: (Person) -> Unit,
) {
    // listState and index go only to DraggableItem. The row content itself never receives them.
    DraggableItem(listState, index) {
        // The item content passes onDismiss as onItemClick and onPersonClick as onMoreClick.
        PersonItem(showRating, section, context, onItemClick, scope, state, onMoreClick)
    }
}
