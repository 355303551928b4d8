package app.eventlist.ui

import app.model.toBaseMovie
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import app.navigation.MovieFragmentAction

/**
 * With kind 0 this opens the movie screen for p. Any other kind passes p to the node's D handler.
 * Both target and p are cast without checks, so a mismatched kind throws ClassCastException.
 */
class ItemCallback(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val navController = target as f6.d0_2
                val movie = (p as MovieConvertible).toMovie().toBaseMovie()
                navController.e(MovieFragmentAction(movie, ""))
                return Unit
            }
            else -> {
                val node = target as w0.c_2
                val item = p as s0.a_2
                node.D.invoke(item, w2.i_2.a(node, x2.j0_2.b_4))
                return Unit
            }
        }
    }
}
