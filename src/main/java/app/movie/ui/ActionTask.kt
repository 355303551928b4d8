package app.movie.ui

import androidx.navigation.NavController
import app.export.ExportParams
import app.navigation.VoteListFragmentArgs

/**
 * Kind 0 expects a NavController and a MovieHeaderItem. Any other kind expects an ExportParams
 * callback and ExportParams.
 */
class ActionTask(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val nav = target as NavController?
                val entry = payload as MovieHeaderItem
                // The payload is cast first, so a wrong payload throws even with no nav
                // controller.
                if (nav != null) {
                    nav.navigate(VoteListFragmentArgs(entry.movieId, entry.title))
                }
            }
            else -> {
                val cb = target as (ExportParams) -> Unit
                cb(payload as ExportParams)
            }
        }
    }
}
