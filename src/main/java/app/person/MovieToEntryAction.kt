/*
 * Turns a tapped MovieConvertible into a base movie and opens the movie screen with an empty
 * second argument, and does nothing without a navigation controller.
 */
package app.person

import app.model.toBaseMovie
import app.navigation.MovieFragmentAction
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible

class MovieToEntryAction(private val listener: NavController?) : (MovieConvertible) -> Unit {
    override fun invoke(it: MovieConvertible) {
        if (listener != null) {
            val movie = it.toMovie().toBaseMovie()
            listener.navigate(MovieFragmentAction(movie, ""))
        }
    }
}
