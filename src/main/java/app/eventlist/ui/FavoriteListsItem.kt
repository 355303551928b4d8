package app.eventlist.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.model.User
import app.movie.ui.FullCastSectionItem
import app.movie.ui.PersonCastItem
import app.ui3.RoundedImagePostprocessor
import com.cytavio.kinoriumapp.domain.entities.PersonListItem

/**
 * A cast-style row item. Tapping it opens the directory list for viewModel's movie.
 */
class FavoriteListsItem(
    val viewModel: FullCastSectionItem,
    val listActions: RoundedImagePostprocessor,
    val navController: NavController,
    val userState: MutableState<User>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless the change flags report no new input and the composer allows
        // skipping. In that case the whole group is skipped.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val contentPadding = PaddingValues(5.dp, 7.5.dp, 5.dp, 7.5.dp)
            val modifier = i0.j3_2.i(Modifier, 50.5.dp).padding(top = 7.5.dp)
            val textSize = v3.s_2.b(0)
            // The click action is rebuilt only when navController, viewModel or userState changes.
            // Otherwise the remembered instance is reused, so PersonCastItem receives a stable
            // callback.
            val invalid = composer.changedInstance(navController) or composer.changedInstance(viewModel) or composer.changed(userState)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = DirectoryClickAction(navController, userState, viewModel)
                composer.updateRememberedValue(onClick)
            }
            PersonCastItem(null, viewModel, listActions, contentPadding, modifier, textSize, onClick as (PersonListItem) -> Unit, composer, 224262, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
