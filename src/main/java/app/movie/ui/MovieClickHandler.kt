package app.movie.ui

import android.net.Uri
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import app.model.MovieUtils
import app.navigation.MovieFragmentAction
import app.navigation.Navigator
import app.intent.IntentLauncher
import androidx.compose.runtime.MutableState

class MovieClickHandler(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 expects a Navigator owner and a MutableState<Movie> payload. Any other kind
        // expects an IntentLauncher and a Uri. A mismatched cast throws.
        when (kind) {
            0 -> {
                val events = owner as Navigator?
                val movieState = payload as MutableState<Movie>
                val item = value as MovieConvertible

                // Navigation is skipped when the item is a MovieListItem whose id matches the
                // movie already shown, and when there is no navigator.
                if ((item !is MovieListItem || item.id != movieState.value.id) && events != null) {
                    events.navigate(
                        MovieFragmentAction(movie = MovieUtils.toBaseMovie(item.toMovie()), previousMenuItemTag = ""),
                    )
                }
            }

            else -> {
                val openLink = owner as IntentLauncher
                val uri = payload as Uri
                // The value must be a Boolean, and the link opens only when it is true.
                if (value as Boolean) openLink.launch(uri)
            }
        }
    }
}
