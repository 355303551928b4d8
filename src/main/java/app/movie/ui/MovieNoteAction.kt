package app.movie.ui

import androidx.navigation.NavController
import com.cytavio.kinoriumapp.R

/**
 * A tap on the movie's note card: kind 0 opens the note's options sheet. A null navigator does
 * nothing.
 */
class MovieNoteAction(
    private val kind: Int,
    private val navigator: NavController?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator?.navigate(R.id.action_global_noteOptionsDialogFragment)
        }
    }
}
