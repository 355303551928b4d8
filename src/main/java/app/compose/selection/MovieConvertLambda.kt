/*
 * Single-argument callback whose kind picks the handler. Kind 0 calls change.a() when target.a
 * accepts the change's c field. Any other kind opens a movie screen through a nullable navigator,
 * passing a MovieFragmentAction with an empty string.
 */
package app.compose.selection

import app.model.MovieUtils
import app.navigation.MovieFragmentAction
import app.compose.selection.s_2
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible

class MovieConvertLambda(
    private val kind: Int, private val target: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {

        when(kind) {
            0 -> {
                val externalAccount = target as s_2
                val change = input as q2.w_2
                if (externalAccount.a(change.c)) {
                    change.a()
                }
            }
            else -> {
                val navigator = target as f6.d0_2?

                val movieConvertible = input as MovieConvertible
                if (navigator != null) {
                    val baseMovie: BaseMovie = MovieUtils.toBaseMovie(movieConvertible.toMovie())

                    navigator.e(
                        MovieFragmentAction(baseMovie, "")
                    )
                }
            }
        }
        return Unit
    }
}
