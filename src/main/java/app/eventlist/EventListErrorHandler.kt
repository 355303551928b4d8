package app.eventlist

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Takes the list scope and the thrown error.
 */
class EventListErrorHandler() : (LazyListScope, Throwable) -> Unit {
    // Errors add nothing to the list.
    override fun invoke(scope: LazyListScope, e: Throwable) {

    }
}
