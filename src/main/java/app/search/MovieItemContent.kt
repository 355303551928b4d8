/*
 * Shows one movie search result as a movie card. The item's own user event is first replaced by
 * the newest matching event from the shared status list, and the callback runs on each composition
 * of the card.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.parcel.ParcelableBridge
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import movielist.MovieCard

class MovieItemContent(
    private val item: ParcelableBridge,
    private val navController: NavController,
    private val onClick: () -> Unit,
    private val userEvents: State<List<StatusEvent>>
) {
    @Composable
    fun invoke() {
        // The cast throws if the item is not a MovieListItem; SearchResults only builds this class
        // for MovieListItem entries.
        val movie = (item as MovieListItem)
        // An event for this movie replaces the item's own one when that has no date or is older
        val latestEvent = userEvents.value.reversed().find {
            val eventMovie = it.movie
            if (eventMovie == null || eventMovie.id != movie.id) {
                false
            } else {
                val userDate = movie.userEvent?.date
                val eventDate = it.event.date
                // An item with no date takes any matching event. Otherwise an event with no date,
                // or with an equal date, never wins.
                userDate == null || (eventDate != null && eventDate > userDate)
            }
        }

        val result = latestEvent?.let { event ->
            movie.copy(userEvent = event.event)
        } ?: movie

        // Remembering the lambda keeps one no-op episode handler across recompositions.
        val onAction = remember { { _: Episode -> } }
        MovieCard(result, navController, onAction)
        onClick()
    }
}
