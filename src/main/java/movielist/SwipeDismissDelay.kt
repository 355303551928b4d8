package movielist

import androidx.compose.runtime.MutableState
import viewmodels.MovieListViewModel
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The cast throws ClassCastException unless entry is ListItem.Movie.
 */
fun swipeDismissAction(
    isOpen: MutableState<Boolean>,
    onDismiss: (MovieListItem) -> Unit,
    entry: MovieListViewModel.ListItem
): suspend CoroutineScope.() -> Unit = {
    // Close first and wait briefly before running the action
    if (isOpen.value) {
        isOpen.value = false
        // Skipped when the row is already closed, so dismissal then happens at once.
        delay(300)
    }
    onDismiss((entry as MovieListViewModel.ListItem.Movie).movie)
}
