/*
 * Handles paged-list load errors by doing nothing, so an error adds no items to the list.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyListScope

class IgnoreErrorHandler : (LazyListScope, Throwable) -> Unit {

    override fun invoke(
        scope: LazyListScope,
        error: Throwable
    ) {
    }
}
