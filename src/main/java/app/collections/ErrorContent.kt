/*
 * ErrorContent adds a single lazy item keyed "errorContent" that shows ErrorView wired to onRetry.
 * The rendered item does not depend on which Throwable is passed.
 */
package app.collections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.errors.ErrorView

internal class ErrorContent(private val onRetry: () -> Unit) :
    Function2<LazyListScope, Throwable, Unit> {
    override fun invoke(
        scope: LazyListScope,
        error: Throwable
    ) {
        scope.item(key = "errorContent") {
            ErrorContentItem(onRetry)
        }
    }
}

@Composable
internal fun LazyItemScope.ErrorContentItem(onRetry: () -> Unit) {
    ErrorView(onRetry)
}
