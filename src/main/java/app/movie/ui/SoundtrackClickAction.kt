/*
 * Navigates to the soundtrack screen with the current movie's soundtracks, read at click time.
 * When the NavController is null, a click does nothing.
 */
package app.movie.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.navigation.ActionGlobalSoundtrackFragment
import com.cytavio.kinoriumapp.domain.entities.Movie

internal class SoundtrackClickAction(
    private val albumListener: NavController?,
    private val movieState: State<Movie>
): () -> Unit {
    override fun invoke() {
        albumListener?.navigate(
            ActionGlobalSoundtrackFragment(
                movieState.value.soundtracks.toTypedArray()
            )
        )
    }
}
