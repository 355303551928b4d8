/*
 * Fills a lazy list with one card per PersonListItem found in items. When footer is non-null, a
 * FavoriteListsItem comes after the cards. The cards and the footer share one
 * RoundedImagePostprocessor, built on each invocation. Tapping a card with a non-null person
 * navigates through scope to that person's dialog.
 */
package app.eventlist.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.model.User
import app.movie.ui.PersonCastItem
import app.navigation.PersonDialogAction
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import app.movie.ui.FullCastSectionItem
import app.ui3.RoundedImagePostprocessor
import app.parcel.ParcelableBridge
import app.extension.dpToPx

class PersonRowContent(
    val context: Context,
    val items: List<ParcelableBridge?>,
    val footer: FullCastSectionItem?,
    val scope: NavController,
    val state: State<User>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // The 100 by 142 size is converted from dp to pixels for this context, while 0.3125 is
        // passed through unchanged.
        val postprocessor = RoundedImagePostprocessor(
            dpToPx(100, context),
            dpToPx(142, context),
            0.3125f
        )
        // Entries of other types and null entries are dropped, so card indices need not match
        // positions in items.
        val list = items.filterIsInstance<PersonListItem>()
        // Each person's card (PersonListItemComposable): a tap opens the person.
        lazyScope.items(list.size) { index ->
            PersonCastItem(
                list[index], null, postprocessor, PaddingValues(5.dp, 7.5.dp, 5.dp, 7.5.dp),
                Modifier.widthIn(min = 50.5.dp).padding(top = 7.5.dp), 0.sp
            ) { person -> person?.let { scope.navigate(PersonDialogAction(it)) } }
        }
        // The footer's composable is invoked inside the item with the current composer and 0 as
        // its changed flags.
        footer?.let {
            lazyScope.item { FavoriteListsItem(it, postprocessor, scope, state)(this, currentComposer, 0) }
        }
    }
}
