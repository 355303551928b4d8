package movielist

import androidx.compose.runtime.MutableState
import viewmodels.MovieListViewModel
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The cast throws ClassCastException unless entry is ListItem.Movie.
 */
fun selectAction(
    isOpen: MutableState<Boolean>,
    onSelect: (MovieListItem) -> Unit,
    entry: MovieListViewModel.ListItem
): suspend CoroutineScope.() -> Unit = {
    // Close first and wait briefly before running the action
    if (isOpen.value) {
        isOpen.value = false
        // Runs only when the row was open, so onSelect fires immediately otherwise.
        delay(300)
    }
    onSelect((entry as MovieListViewModel.ListItem.Movie).movie)
}
