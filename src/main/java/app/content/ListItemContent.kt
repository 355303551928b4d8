/*
 * Renders a lazy-list item by passing the stored content lambda to ErrorPlaceholderInScope inside
 * the supplied item scope.
 */
package app.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.eventlist.ui.ErrorPlaceholderInScope

class ListItemContent(
    private val variant: Int,
    private val content: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The variant picks the branch, and each branch makes the same placeholder call.
        when (variant) {
            0 -> {
                scope.ErrorPlaceholderInScope(content)
            }

            else -> {
                scope.ErrorPlaceholderInScope(content)
            }
        }
    }
}
