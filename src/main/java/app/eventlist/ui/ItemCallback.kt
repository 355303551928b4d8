package app.eventlist.ui

import androidx.navigation.NavController
import app.model.toBaseMovie
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import app.navigation.MovieFragmentAction

/**
 * With kind 0 this opens the movie screen for p. Both target and p are cast without checks, so a
 * mismatched kind throws ClassCastException.
 */
class ItemCallback(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val navController = target as NavController
                val movie = (p as MovieConvertible).toMovie().toBaseMovie()
                navController.navigate(MovieFragmentAction(movie, ""))
                return Unit
            }
            // The other kind, a Compose node's handler that R8 merged into this class, is the
            // library's own.
            else -> return Unit
        }
    }
}
