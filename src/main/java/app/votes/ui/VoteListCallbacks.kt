package app.votes.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.eventlist.ui.ErrorPlaceholder

/**
 * Adds one "emptyContent" item showing the error placeholder with reload.
 */
class VoteListCallbacks(
    private val onReload: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = "emptyContent"
        ) {
            ErrorPlaceholder(onReload)
        }
    }

}
