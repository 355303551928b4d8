/*
 * Handles clicks in one of two ways, chosen by kind: it either navigates to a movie screen or
 * launches a URI through an activity result launcher.
 */
package app.movie.ui

import android.net.Uri
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState

class MovieClickHandler(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 expects a NavController owner and a MutableState<Movie> payload. Any other kind
        // expects an ActivityResultLauncher<Uri> and a Uri. A mismatched cast throws.
        when (kind) {
            0 -> {
                // The owner is cast as nullable, so without a NavController nothing navigates.
                val events = owner as NavController?
                val movieState = payload as MutableState<Movie>
                val item = value as MovieConvertible

                // A MovieListItem whose id matches the movie already shown is ignored. Any other
                // MovieConvertible is converted to a base movie and navigated to.
                if ((item !is MovieListItem || item.id != movieState.value.id) && events != null) {
                    events.navigate(
                        MovieFragmentAction(item.toMovie().toBaseMovie(), ""),
                    )
                }
            }

            else -> {
                val openLink = owner as ActivityResultLauncher<Uri>
                val uri = payload as Uri
                // The value is read as a Boolean flag: true launches the URI and false does
                // nothing.
                if (value as Boolean) openLink.launch(uri)
            }
        }
    }
}
