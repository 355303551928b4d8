/*
 * Renders one person as a card with credits shown and forwards card clicks with that person to
 * onClick. It then calls onReload each time this content is composed.
 */
package app.person.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Person
import app.viewmodel.PersonListViewModel

internal class PersonListFooter(
    private val personState: PersonListViewModel.PersonListItem.PersonItem,
    private val onClick: (Person) -> Unit,
    private val onReload: () -> Unit
) {

    @Composable
    operator fun invoke(headerItem: LazyItemScope) {
        PersonCard(
            personState.item,
            showCredits = true
        ) {
            onClick(personState.item)
        }
        onReload()
    }
}
