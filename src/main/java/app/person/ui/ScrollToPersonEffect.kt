/*
 * Acts as a suspend function object that runs in a coroutine. The selected item's id, converted to
 * a string, is the map key, and scrollToItem jumps to the stored position without animation.
 */
package app.person.ui

import androidx.compose.foundation.lazy.LazyListState
import app.viewmodel.PersonListViewModel
import com.cytavio.domain.entities.filter.NamedItem
import kotlinx.coroutines.CoroutineScope

class ScrollToPersonEffect(
    private val personState: PersonListViewModel.PersonListItem.AmpluaListHeader,
    private val item: NamedItem,
    private val lazyState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Jump to the list position stored for the selected item, if known
        personState.map[item.id.toString()]?.let { index ->
            lazyState.scrollToItem(index)
        }
    }
}
