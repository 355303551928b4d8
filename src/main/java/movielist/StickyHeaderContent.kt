/*
 * Runs content and then dispose, in that order, on each composition of the header.
 */
package movielist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.StickyHeaderContent(
    content: @Composable LazyItemScope.() -> Unit,
    dispose: () -> Unit
) {
    content()
    dispose()
}
