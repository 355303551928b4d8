package movielist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui3.DragState
import app.ui3.DraggableItem
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import app.swipe.SwipeToDismiss
import viewmodels.MovieListViewModel

/**
 * A movie entry of the list, in DraggableItem at this index so it moves with the list's drag
 * state. In the user's own directory (showRating) the row can be swiped away: after the
 * confirmation, onDismiss removes the movie.
 */
@Composable
fun LazyItemScope.MovieItemContent(
    listState: DragState,
    index: Int,
    showRating: Boolean,
    item: MovieListViewModel.ListItem,
    context: Context,
    onDismiss: (MovieListItem) -> Unit,
    scope: CoroutineScope,
    expanded: MutableState<Boolean>,
    onMovieClick: (MovieListItem) -> Unit,
    onPlusClick: (MovieListItem) -> Unit,
    onCheckEpisodeClick: (MovieListItem) -> Unit
) {
    DraggableItem(listState, index) {
        MovieListDraggableItem(this, showRating, item, context, onDismiss, scope, expanded, onMovieClick, onPlusClick, onCheckEpisodeClick)
    }
}

@Composable
private fun MovieListDraggableItem(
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
    // Only movie items may reach here; any other Item subtype throws ClassCastException at this
    // cast.
    val movie = (item as MovieListViewModel.ListItem.Movie).movie
    // Keyed remembers keep the same action objects across recompositions and rebuild them only
    // when context, onMove or item change.
    val onConfirmAction = remember(context) { ConfirmDeleteMovieAction(context) }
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
