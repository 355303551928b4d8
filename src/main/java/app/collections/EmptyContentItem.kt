/*
 * A lazy-item composable that shows ErrorView, passing onClick straight through.
 */
package app.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.errors.ErrorView

@Composable
fun LazyItemScope.EmptyContentItem(onClick: () -> Unit) {
    ErrorView(onClick)
}
