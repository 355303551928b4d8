/*
 * Adds one lazy-list item keyed "errorContent" showing an error placeholder whose button calls
 * onRetry, ignoring the thrown cause.
 */
package app.content

import androidx.compose.foundation.lazy.LazyListScope
import app.eventlist.ui.ErrorPlaceholder

class PagingErrorContent(
    private val onRetry: () -> Unit,
) : (LazyListScope, Throwable) -> Unit {
    override fun invoke(receiver: LazyListScope, cause: Throwable) {
        receiver.item("errorContent") {
            ErrorPlaceholder(onButtonClick = onRetry)
        }
    }
}
