/*
 * Draws the shared error placeholder as a lazy-list row, and its retry action calls onReload.
 */
package app.notes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.eventlist.ui.ErrorPlaceholderInScope

class SectionItemLambda(
    private val onReload: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        scope.ErrorPlaceholderInScope(onReload)
    }
}
