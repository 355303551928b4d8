/*
 * Shows one section item as a PersonCastItem with fixed padding and minimum width, and wires its
 * click to a DirectoryClickAction that opens that list's directory. The click handler is cached in
 * the composer's slot by hand, acting like remember with three keys.
 */
package app.eventlist.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.model.User
import app.movie.ui.FullCastSectionItem
import app.movie.ui.PersonCastItem
import app.ui3.RoundedImagePostprocessor
import com.cytavio.kinoriumapp.domain.entities.PersonListItem

@OptIn(InternalComposeApi::class)
class FavoriteListsItem(
    val viewModel: FullCastSectionItem,
    val listActions: RoundedImagePostprocessor,
    val navController: NavController,
    val userState: State<User>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Padding is 5 dp left and right and 7.5 dp top and bottom; the item is at least 50.5
            // dp wide, with another 7.5 dp above it.
            val contentPadding = PaddingValues(5.dp, 7.5.dp, 5.dp, 7.5.dp)
            val modifier = Modifier.widthIn(min = 50.5.dp).padding(top = 7.5.dp)
            val textSize = 0.sp
            // navController and viewModel are compared by instance and userState by the composer's
            // changed check; any true result invalidates the cached handler.
            val invalid = composer.changedInstance(navController) or composer.changedInstance(viewModel) or composer.changed(userState)
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, as on the first composition, so a
            // handler is created and written to the same slot.
            if (invalid || onClick === Composer.Empty) {
                onClick = DirectoryClickAction(navController, userState, viewModel)
                composer.updateRememberedValue(onClick)
            }
            val content: @Composable () -> Unit = {
                PersonCastItem(null, viewModel, listActions, contentPadding, modifier, textSize, onClick as (PersonListItem?) -> Unit)
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
