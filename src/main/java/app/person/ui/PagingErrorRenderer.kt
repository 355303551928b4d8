/*
 * Renders a paging failure as one lazy list item keyed "errorContent", showing ListItemContent
 * with index 0 and the retry callback.
 */
package app.person.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.content.ListItemContent

class PagingErrorRenderer(
    val onRetry: () -> Unit
) : (LazyListScope, Throwable) -> Unit {

    override fun invoke(lazyListScope: LazyListScope, throwable: Throwable) {
        lazyListScope.item(key = "errorContent") {
            ListItemContent(0, onRetry)(this)
        }
    }
}
