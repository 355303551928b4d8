/*
 * Takes the last movie from the manager's shared random list and navigates to it on the main
 * dispatcher, refilling the list first when fewer than five remain; nothing happens while the
 * preference is off.
 */
package app.ui3

import androidx.navigation.NavController
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowNextRandomMovie(
    private val manager: RandomMovieManager,
    private val resultSink: NavController
) {
    suspend fun showNext() {
        val randomMovies = manager.randomMovies

        if (!manager.preferences.randomMovieEnabled.readValue()) return
        if (randomMovies.value.size < 5) {
            val randomMovieList = manager.loadNext()
            // A refill replaces the whole list; a null load leaves it empty, so the method returns
            // without navigating.
            val list = randomMovieList?.items?.filterIsInstance<MovieConvertible>() ?: emptyList()
            randomMovies.value = list
        }
        val r = randomMovies.value.lastOrNull() ?: return
        // Drops the taken item so the next call picks the one before it.
        randomMovies.value = randomMovies.value.take(randomMovies.value.size - 1)
        withContext(Dispatchers.Main) {
            val res = r.toMovie().toBaseMovie()
            resultSink.navigate(
                MovieFragmentAction(res, "")
            )
        }
    }
}
