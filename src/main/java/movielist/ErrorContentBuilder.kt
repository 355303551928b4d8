/*
 * Returns a lazy-list callback that, given a Throwable, adds one item keyed "errorContent" showing
 * MovieListErrorContent with that error and the captured arguments.
 */
package movielist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.cytavio.domain.entities.MovieListType
import kotlinx.coroutines.CoroutineScope
import listitems.keyedItem

fun errorContentBuilder(
    type: MovieListType,
    scope: CoroutineScope,
    isOpen: MutableState<Boolean>,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onAction: suspend CoroutineScope.() -> Unit
): LazyListScope.(Throwable) -> Unit = { e ->
    keyedItem("errorContent") {
        MovieListErrorContent(e, type, scope, isOpen, onRetry, onBack, onAction)
    }
}
