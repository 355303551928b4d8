package movielist

import androidx.compose.runtime.MutableState
import viewmodels.MovieListViewModel
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The cast throws ClassCastException unless entry is ListItem.Movie.
 */
fun itemClickAction(
    isOpen: MutableState<Boolean>,
    onItemClick: (MovieListItem) -> Unit,
    entry: MovieListViewModel.ListItem
): suspend CoroutineScope.() -> Unit = {
    // Close first and wait briefly before running the action
    if (isOpen.value) {
        isOpen.value = false
        // Only an open row waits. A closed row calls onItemClick straight away.
        delay(300)
    }
    onItemClick((entry as MovieListViewModel.ListItem.Movie).movie)
}
