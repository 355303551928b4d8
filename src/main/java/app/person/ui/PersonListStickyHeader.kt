/*
 * Shows the header's title as caption text, then calls onReload each time it is composed.
 */
package app.person.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel.PersonListViewModel
import movielist.TextCaption

internal class PersonListStickyHeader(
    private val personState: PersonListViewModel.PersonListItem.AmpluaHeader,
    private val onReload: () -> Unit
) {

    @Composable
    operator fun invoke(headerItem: LazyItemScope, index: Int) {
        TextCaption(text = personState.title)
        onReload()
    }
}
