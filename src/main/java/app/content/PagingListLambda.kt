/*
 * Adds list content chosen by an integer mode, reading both its argument and its callback by
 * casting. Modes 0 and 1 add a single "emptyContent" item with a placeholder that calls the
 * callback as retry. Any other mode reads the argument as an EntityType and the callback as a
 * NewsFragment, then navigates using that fragment's context and nav controller.
 */
package app.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.fragment.findNavController
import app.eventlist.ui.ErrorPlaceholderInScope
import app.ui3.navigate
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.presentation.view.fragments.news.NewsFragment

class PagingListLambda(
    private val mode: Int,
    private val callback: Any,
) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        when (mode) {
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                val retry = callback as () -> Unit
                (scope as LazyListScope).item(key = "emptyContent") {
                    ErrorPlaceholderInScope(retry)
                }
            }

            else -> {
                callback as NewsFragment
                (scope as EntityType).navigate(callback.requireContext(), callback.findNavController())
            }
        }
    }
}
