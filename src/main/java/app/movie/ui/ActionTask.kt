package app.movie.ui

import androidx.navigation.NavController
import app.export.ExportParams
import app.navigation.VoteListFragmentAction

/**
 * Kind 0 expects a NavController and a VoteListItem. Any other kind expects an ExportParams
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
                val entry = payload as VoteListItem
                // The payload is cast first, so a wrong payload throws even with no nav
                // controller.
                if (nav != null) {
                    nav.navigate(VoteListFragmentAction(entry.movieId, entry.title))
                }
            }
            else -> {
                val cb = target as (ExportParams) -> Unit
                cb(payload as ExportParams)
            }
        }
    }
}
