/*
 * Shows a carousel of trending titles for the current movie. The heading depends on whether it is
 * a series, the current movie is marked, and tapping any item opens its screen.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.carousel.MovieCarousel
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem

class TrendingListItem(val callbacks: NavController?, val movieState: State<Movie>) {

    @Composable
    fun LazyItemScope.render() {
        val title = stringResource(
            if (movieState.value.type.isSeries) R.string.title_actual_series
            else R.string.title_actual_movies
        )
        val trending: List<MovieListItem> = movieState.value.trending
        val keyOf = remember { { item: MovieListItem -> item.id } }
        // Keyed on the State object, not its value; the lambda reads movieState.value when called,
        // so it always compares against the latest movie id.
        val isCurrent = remember(movieState) { { item: MovieListItem -> item.id == movieState.value.id } }
        // With a null controller the click does nothing.
        val onNavigate = remember(callbacks) { { movie: MovieListItem -> callbacks?.navigate(MovieFragmentAction(movie.toBaseMovie(), "")) } }
        MovieCarousel(title, trending, keyOf, isCurrent, onItemClick = onNavigate)
    }
}
