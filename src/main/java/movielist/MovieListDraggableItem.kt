/*
 * Renders one movie row of the list as a swipe-to-dismiss item. The view-model item must be a
 * Movie, otherwise the cast throws; its movie is what SwipeToDismiss receives.
 * ConfirmDeleteMovieAction is passed as confirmDismiss, UserListContinuation as onDismissed, and
 * swipeToDismissContent builds the row body from the click, long-press and delete callbacks.
 */
package movielist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import app.swipe.SwipeToDismiss
import viewmodels.MovieListViewModel

@Composable
internal fun MovieListDraggableItem(
    scope: LazyItemScope,
    selected: Boolean,
    item: MovieListViewModel.ListItem,
    context: Context,
    onMove: (MovieListItem) -> Unit,
    coroutineScope: CoroutineScope,
    state: MutableState<Boolean>,
    onClick: (MovieListItem) -> Unit,
    onLongPress: (MovieListItem) -> Unit,
    onDelete: (MovieListItem) -> Unit
) {
    val movie = (item as MovieListViewModel.ListItem.Movie).movie
    // Remembered per context, so recomposition reuses one confirmation object until the context
    // changes.
    val onConfirmAction = remember(context) { ConfirmDeleteMovieAction(context) }
    // Keyed on onMove and item, so a new callback or list item yields a fresh dismissal handler.
    val onPositionChanged = remember(onMove, item) { UserListContinuation(onMove, item) }
    scope.SwipeToDismiss(
        item = movie,
        animated = selected,
        confirmDismiss = onConfirmAction,
        onDismissed = onPositionChanged,
        content = {
            swipeToDismissContent(
                item,
                coroutineScope,
                state,
                onClick,
                onLongPress,
                onDelete
            )(this, it as MovieListItem)
        }
    )
}
