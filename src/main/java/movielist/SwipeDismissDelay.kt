package movielist

import androidx.compose.runtime.MutableState
import app.viewmodel.MovieListViewModel
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The cast throws ClassCastException unless entry is Entry.Movie.
 */
fun swipeDismissAction(
    isOpen: MutableState<Boolean>,
    onDismiss: (MovieListItem) -> Unit,
    entry: MovieListViewModel.Entry
): suspend CoroutineScope.() -> Unit = {
    // Close first and wait briefly before running the action
    if (isOpen.value) {
        isOpen.value = false
        // Skipped when the row is already closed, so dismissal then happens at once.
        delay(300)
    }
    onDismiss((entry as MovieListViewModel.Entry.Movie).item)
}
