/*
 * Navigates to a MovieFragmentAction built from the tapped movie's toBaseMovie result and an empty
 * string. A null NavController turns the tap into a no-op.
 */
package app.gallery

import androidx.navigation.NavController
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction

internal class MovieClickHandler(private val handler: NavController?) : (Movie) -> Unit {
    override fun invoke(movie: Movie) {
        handler?.navigate(
            MovieFragmentAction(
                movie.toBaseMovie(), "",
            )
        )
    }
}
