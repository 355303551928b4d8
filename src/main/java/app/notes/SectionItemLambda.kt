package app.notes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Shows the error placeholder as a row inside the list. Retrying calls onReload.
 */
class SectionItemLambda(
    private val onReload: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ErrorPlaceholderInScope(scope, onReload)
    }
}
