package app.person

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import movielist.MovieCard
import movielist.MovieCardContent

class MovieItemContent(
    private val items: List<MovieListItem>,
    private val ratings: State<List<StatusEvent>>,
    private val navController: NavController?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Latest status event for this movie that is newer than the item's own user event
        val ratingEvent = ratings.value.reversed().firstOrNull { event ->
            event.movie?.id == item.id && (item.userEvent?.date == null ||
                (event.event.date?.compareTo(item.userEvent!!.date!!) ?: 0) > 0)
        }

        Box(modifier = with(scope) { Modifier.animateItem() }) {
            // The newer status replaces the item's own user event before the card is drawn.
            val modifiedItem = if (ratingEvent != null) {
                item.copy(userEvent = ratingEvent.event)
            } else {
                item
            }

            // Without a navigator (while the sort list is open) the card draws with no clicks.
            if (navController != null) MovieCard(modifiedItem, navController, {}) else MovieCardContent(modifiedItem, onClick = {}, onPlusClick = {}, onCheckEpisodeClick = {})
        }
    }
}
