package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import viewmodels.MovieListViewModel
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry must be ListItem.Movie, or the cast throws. The lambda's MovieListItem argument is ignored,
 * so the row always shows entry's item. Each remembered callback launches its action in scope, so
 * waiting never blocks composition.
 */
fun swipeToDismissContent(
    entry: MovieListViewModel.ListItem,
    scope: CoroutineScope,
    isOpen: MutableState<Boolean>,
    onDismiss: (MovieListItem) -> Unit,
    onSelect: (MovieListItem) -> Unit,
    onItemClick: (MovieListItem) -> Unit
): @Composable LazyItemScope.(MovieListItem) -> Unit = {
    val item = (entry as MovieListViewModel.ListItem.Movie).movie
    MovieCardContent(
        item,
        Modifier,
        remember(scope, isOpen, onDismiss, entry) {
            { scope.launch(block = swipeDismissAction(isOpen, onDismiss, entry)) }
        },
        remember(scope, isOpen, onSelect, entry) {
            { scope.launch(block = selectAction(isOpen, onSelect, entry)) }
        },
        remember(scope, isOpen, onItemClick, entry) {
            { _ -> scope.launch(block = itemClickAction(isOpen, onItemClick, entry)) }
        }
    )
}
