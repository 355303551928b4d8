package movielist

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import app.swipe.SwipeToDismiss
import viewmodel.MovieListViewModel

@Composable
private fun MovieListDraggableItem(
    scope: LazyItemScope,
    selected: Boolean,
    item: MovieListViewModel.Item,
    context: Context,
    onMove: (Any?) -> Unit,
    coroutineScope: CoroutineScope,
    state: MutableState<Boolean>,
    onClick: (Any?) -> Unit,
    onLongPress: (Any?) -> Unit,
    onDelete: (Any?) -> Unit
) {
    // Only movie items may reach here; any other Item subtype throws ClassCastException at this
    // cast.
    val movie = (item as MovieListViewModel.Item.Movie).movie
    // Keyed remembers keep the same action objects across recompositions and rebuild them only
    // when context, onMove or item change.
    val onConfirmAction = remember(context) { ConfirmDeleteMovieAction(context) }
    val onPositionChanged = remember(onMove, item) { UserListContinuation(onMove, item) }
    SwipeToDismiss(
        scope = scope,
        selected = selected,
        movie = movie,
        onConfirmAction = onConfirmAction,
        onPositionChanged = onPositionChanged,
        onMoved = {
            MovieListItemContent(
                item,
                coroutineScope,
                state,
                onClick,
                onLongPress,
                onDelete
            )
        }
    )
}
