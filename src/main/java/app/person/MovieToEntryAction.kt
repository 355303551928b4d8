package app.person

import app.model.MovieUtils
import app.navigation.MovieFragmentAction
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import f6.d0_2

class MovieToEntryAction(private val listener: d0_2?) : (MovieConvertible) -> Unit {
    override fun invoke(it: MovieConvertible) {
        // Without a listener the click is ignored and the movie is never converted.
        if (listener != null) {
            val movie = MovieUtils.toBaseMovie(it.toMovie())
            listener.e(MovieFragmentAction(movie, ""))
        }
    }
}
