/*
 * Adds a single fixed-key list item for an empty result: an error view whose reload button calls
 * invalidate on the badge list's view model.
 */
package app.badgelist

import androidx.compose.foundation.lazy.LazyListScope
import app.errors.ErrorView
import com.cytavio.kinoriumapp.presentation.view.fragments.badgelist.BadgeListFragment

class PagingEmptyContent(val listFragment: BadgeListFragment) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "emptyContent") {
            ErrorView(onReload = listFragment.badgesViewModel.value::invalidate)
        }
    }
}
