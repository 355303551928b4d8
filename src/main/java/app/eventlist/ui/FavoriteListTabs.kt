package app.eventlist.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.items.Event
import ui.list.ListSection
import app.model.User
import app.pager.PagerTabIndicatorKt

/**
 * Shows one tab per favorite list. Tab i and page i both come from lists[i], so the order of lists
 * decides which title belongs to which page.
 */
class FavoriteListTabs(
    val lists: List<Pair<String, List<Event>>>,
    val title: String,
    val navController: NavController,
    val userState: MutableState<User>,
    val context: Context,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Titles are taken in list order, so they line up with the page indexes handed to
            // FavoriteListPage.
            val titles = lists.map { it.first }
            ListSection(
                titles,
                PagerTabIndicatorKt.nonInteractiveClickable(Modifier, false, false, true, 0L, 0f, 55),
                rememberComposableLambda(-1629332229, true, FavoriteListPage(lists, title, navController, userState, context), composer),
                composer,
                384,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
