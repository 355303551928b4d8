/*
 * Shows one person search result as a person card. Clicking the card navigates to the person
 * dialog route for the same item, and the supplied callback runs on each composition.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.parcel.ParcelableBridge
import app.navigation.PersonDialogAction
import app.person.ui.PersonCard
import com.cytavio.kinoriumapp.domain.entities.PersonListItem

class PersonItemContent(
    private val item: ParcelableBridge,
    private val navController: NavController,
    private val onClick: () -> Unit
) {
    @Composable
    fun invoke() {
        PersonCard(
            person = (item as PersonListItem).toPerson()
        ) { navController.navigate(PersonDialogAction(item)) }
        onClick()
    }
}
