/*
 * Callback selected by kind. Kind 0 passes jf.f_2.n of an incoming change to the q0.w2_2 owner's
 * e, then calls a() on the change. Any other kind builds a MovieFragmentAction from a
 * MovieConvertible and sends it to a nullable navigator, doing nothing when the navigator is null.
 */
package app.compose.selection

import app.model.MovieUtils
import app.navigation.MovieFragmentAction
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible

class SelectionPasteLambda(
    private val kind: Int,
    private val owner: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {

        when(kind) {
            0 -> {
                val listOnNext = owner as q0.w2_2
                val content = input as q2.w_2
                listOnNext.e(jf.f_2.n(content, false))
                // a() is called only after n has read the change.
                content.a()
            }

            else -> {
                val navigator = owner as f6.d0_2?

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
