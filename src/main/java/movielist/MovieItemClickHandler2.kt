/*
 * Handles a movie click by launching itemOpenAction in scope for the list item captured at
 * construction; the clicked MovieConvertible passed to invoke is never used.
 */
package movielist

import androidx.compose.runtime.MutableState
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MovieItemClickHandler2(
    private val item: MovieListItem?,
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val onConfirm: (Any?) -> Unit
) : (MovieConvertible) -> Unit {
    override fun invoke(it: MovieConvertible) {
        // A null captured item turns the click into a no-op, so no coroutine starts.
        val movie = item ?: return
        scope.launch(block = itemOpenAction(state, onConfirm, movie))
    }
}
