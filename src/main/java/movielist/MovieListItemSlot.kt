/*
 * Calls the item content, then onRefresh, each time this slot runs during composition.
 */
package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class MovieListItemSlot(
    private val itemContent: @Composable LazyItemScope.() -> Unit,
    private val onRefresh: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        itemContent.invoke(scope)
        onRefresh.invoke()
    }
}
