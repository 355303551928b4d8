package app.compose3

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The loading item of a paged list, keyed by the list's name: it fills the list on the first load
 * (fillParent) and sits under the rows while a further page loads.
 */
class ListKey(private val name: String) : (LazyListScope, Boolean) -> Unit {
    override fun invoke(scope: LazyListScope, fillParent: Boolean) {
        scope.LoadingStateItem(name, fillParent)
    }
}
