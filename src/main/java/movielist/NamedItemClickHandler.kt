/*
 * On any named-item click, ignores the item and launches MovieListRefreshLambda(2) in the given
 * scope.
 */
package movielist

import com.cytavio.domain.entities.filter.NamedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class NamedItemClickHandler(private val scope: CoroutineScope) : (NamedItem) -> Unit {
    override fun invoke(it: NamedItem) {
        scope.launch(block = MovieListRefreshLambda(2))
    }
}
