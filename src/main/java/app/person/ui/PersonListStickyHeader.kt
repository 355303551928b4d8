package app.person.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.viewmodel.PersonListViewModel
import movielist.TextCaption

internal class PersonListStickyHeader(
    private val personState: PersonListViewModel.PersonListItem.TitleHeader,
    private val onReload: () -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Renders only the TitleHeader's title and ignores index; onReload fires on every invocation.
     */
    override fun invoke(headerItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        TextCaption(text = personState.title)
        onReload()
    }
}
