/*
 * Collapses the expanded state, waiting 300 ms only if it was set, then hands the item's person to
 * onSelected; a non-Person item makes the cast throw.
 */
package movielist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.model.PersonModel
import viewmodel.MovieListViewModel

private suspend fun delayedSelectionCallback(
    expanded: MutableState<Boolean>,
    onSelected: (PersonModel) -> Unit,
    item: MovieListViewModel.Item
) {
    if (expanded.value) {
        expanded.value = false
        delay(300L)
    }
    onSelected((item as MovieListViewModel.Item.Person).person)
}
