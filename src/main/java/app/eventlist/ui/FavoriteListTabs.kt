/*
 * Draws the favorite lists as a tabbed section inside one lazy-list item: each list's name becomes
 * a tab title, and each page is rendered by a FavoriteListPage for that index. ListSection sits
 * above a hairline bottom border and supplies the page index that FavoriteListPage uses to pick
 * its list.
 */
package app.eventlist.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.extension.hairlineBorder
import app.parcel.ParcelableBridge
import ui.list.ListSection
import app.model.User

@OptIn(InternalComposeApi::class)
class FavoriteListTabs(
    val lists: List<Pair<String, List<ParcelableBridge>>>,
    val title: String,
    val navController: NavController,
    val userState: State<User>,
    val context: Context,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // With changed = 0 from EventListContent, the masked value is 0, not 16, so the body is
        // composed each time the item is.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val titles = lists.map { it.first }
            val content: @Composable () -> Unit = {
                ListSection(titles, Modifier.hairlineBorder(bottom = true)) { page ->
                    FavoriteListPage(lists, title, navController, userState, context)(page, currentComposer, 0)
                }
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
