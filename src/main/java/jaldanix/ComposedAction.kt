/*
 * Chains two callbacks so each x_2.a_2 options object goes to first, then second.
 */
package jaldanix

import app.movie.ui.MovieFilterOrConfigAction
import wr.x_2

class ComposedAction(
    private val first: (x_2.a_2) -> Unit,
    private val second: MovieFilterOrConfigAction
) : (x_2.a_2) -> Unit {
    /**
     * Order is fixed; second sees any changes first made.
     */
    override fun invoke(options: x_2.a_2) {
        first(options)
        second(options)
    }
}
