package app.votes.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.eventlist.ui.ErrorContent

/**
 * Adds one "emptyContent" item showing ErrorContent with reload.
 */
class VoteListCallbacks(
    private val onReload: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = "emptyContent"
        ) {
            ErrorContent(onReload)
        }
    }

}
