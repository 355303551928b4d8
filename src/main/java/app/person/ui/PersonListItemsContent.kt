/*
 * Draws a row of chips built from the keys of the header's map, each created with the flag true. A
 * chip selection goes to NamedItemSelectHandler, which gets the coroutine scope and list state
 * shared with the screen. onReload runs on every composition.
 */
package app.person.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.filter.FilterChips
import app.viewmodel.PersonListViewModel
import com.cytavio.domain.entities.filter.NamedItem
import kotlinx.coroutines.CoroutineScope

internal class PersonListItemsContent(
    private val personState: PersonListViewModel.PersonListItem.AmpluaListHeader,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val onReload: () -> Unit
) {
    @Composable
    operator fun invoke(headerItem: LazyItemScope) {
        // One chip per header key; selecting a chip scrolls the list to that section
        FilterChips(
            personState.map.keys.map { NamedItem(it, it, true) },
            NamedItemSelectHandler(coroutineScope, personState, listState)
        )
        onReload()
    }
}
