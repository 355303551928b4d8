/*
 * Renders a row of status events as movie tiles, and each tile opens its movie when clicked. After
 * the row is composed, onClose is called. A null entry still takes a slot and shows an empty
 * movie.
 */
package app.eventlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth4.UserManager
import androidx.navigation.NavController
import app.navigation.openMovie
import entitymapper.toMovieListItem
import movielist.MovieListItem
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.kinoriumapp.domain.entities.Movie

class MovieRowContent(
    private val navigator: NavController,
    private val eventItem: ListItem,
    private val userManager: UserManager,
    private val onClose: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Each Box inside gets weight 1f, so n entries split the row width equally; three entries
        // take a third each.
        Row {
            (eventItem as ListItem.MovieRow).data.forEach { event ->
                Box(modifier = Modifier.weight(1f)) {
                    // A null entry yields Movie.empty and a null secondary event, because every
                    // safe call on it returns null.
                    val item = (event?.movie ?: Movie.empty.toMovieListItem()).copy(
                        secondaryUserEvent = if (userManager.userId != event?.user?.id) {
                            event?.event
                        } else null
                    )
                    // The click handler opens the copied item, so navigation gets the same movie
                    // data that the tile shows.
                    MovieListItem(
                        event = item,
                        onClick = {
                            navigator.openMovie(item)
                        })
                }
            }
        }
        onClose()
    }

}
