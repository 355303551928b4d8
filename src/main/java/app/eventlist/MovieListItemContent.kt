/*
 * Renders a status event as a movie card and calls onRemove after composing it. When the event has
 * no movie, an empty movie item is shown instead.
 */
package app.eventlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.auth4.UserManager
import androidx.navigation.NavController
import entitymapper.toMovieListItem
import movielist.MovieCard
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.kinoriumapp.domain.entities.Movie

class MovieListItemContent(
    private val navigator: NavController,
    private val eventItem: ListItem,
    private val userManager: UserManager,
    private val onRemove: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // eventItem must be a ListItem.StatusItem; any other subtype makes this cast throw.
        val statusEvent = (eventItem as ListItem.StatusItem).data
        MovieCard(
            // The status is shown only for events of other users.
            movie = (statusEvent.movie ?: Movie.empty.toMovieListItem()).copy(
                secondaryUserEvent = if (userManager.userId != statusEvent.user?.id) {
                    statusEvent.event
                } else null
            ), navController = navigator, onCheckEpisodeClick = { true })
        onRemove()
    }

}
