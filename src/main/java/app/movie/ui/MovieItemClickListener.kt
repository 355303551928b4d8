/*
 * Click handler for movie entries. It navigates with a MovieFragmentAction built from the clicked
 * item, unless the item is a MovieListItem whose id matches the movie already shown. Items of
 * other types always navigate, and a null navigator does nothing.
 */
package app.movie.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction

class MovieItemClickListener(
    private val navigator: NavController?,
    private val movieState: State<Movie>
) : (MovieConvertible) -> Unit {

    override fun invoke(movieConvertible: MovieConvertible) {
        val item = movieConvertible as? MovieListItem
        if (item == null || item.id != movieState.value.id) {
            navigator?.navigate(MovieFragmentAction(movieConvertible.toMovie().toBaseMovie(), ""))
        }
    }
}
