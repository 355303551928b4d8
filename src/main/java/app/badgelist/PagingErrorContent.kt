/*
 * Adds a single fixed-key list item when loading fails: an error view whose reload button calls
 * invalidate on the badge list's view model.
 */
package app.badgelist

import androidx.compose.foundation.lazy.LazyListScope
import app.errors.ErrorView
import com.cytavio.kinoriumapp.presentation.view.fragments.badgelist.BadgeListFragment

class PagingErrorContent(val listFragment: BadgeListFragment) : Function2<LazyListScope, Throwable, Unit> {
    override fun invoke(scope: LazyListScope, throwable: Throwable) {
        scope.item(key = "errorContent") {
            // The view model is read when the item composes, not when this handler is constructed.
            val viewModel = listFragment.badgesViewModel.value
            ErrorView(onReload = viewModel::invalidate)
        }
    }
}
