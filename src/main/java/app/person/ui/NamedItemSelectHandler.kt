/*
 * When called with a selected NamedItem, launches a coroutine in the given scope that runs
 * ScrollToPersonEffect with the amplua list header state, the item and the lazy list state.
 */
package app.person.ui

import com.cytavio.domain.entities.filter.NamedItem
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.PersonListViewModel

class NamedItemSelectHandler(
    val scope: CoroutineScope,
    val listState: PersonListViewModel.PersonListItem.AmpluaListHeader,
    val lazyState: LazyListState
) : (NamedItem) -> Unit {

    override fun invoke(namedItem: NamedItem) {
        scope.launch {
            ScrollToPersonEffect(personState = listState, item = namedItem, lazyState = lazyState)(this)
        }
    }
}
