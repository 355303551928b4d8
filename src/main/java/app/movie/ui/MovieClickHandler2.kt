/*
 * One click handler serves two uses, chosen by kind. Kind 0 casts target to a NavController and
 * the item to a MovieConvertible and opens that movie's screen. Any other kind casts target to a
 * String callback and the item to a FocusState, and on focus passes the String held in movieState.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction

class MovieClickHandler2(
    private val target: Any?,
    private val movieState: MutableState<*>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> (target as NavController?).let { nav ->
                val m = item as MovieConvertible
                // id is null for convertibles that are not a MovieListItem, so they never match
                // the shown movie's id and always navigate.
                val id = (m as? MovieListItem)?.id
                // Skip navigation when the clicked item is the movie already shown
                if (id != (movieState.value as Movie).id && nav != null) {
                    val movie: BaseMovie = m.toMovie().toBaseMovie()
                    nav.navigate(MovieFragmentAction(movie, ""))
                }
            }
            else -> (target as (String) -> Unit).also { cb ->
                val focusState = item as FocusState
                if (focusState.isFocused) cb(movieState.value as String)
            }
        }
    }
}
