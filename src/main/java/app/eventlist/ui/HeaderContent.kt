/*
 * Composes the event list's header item by passing its fourteen stored view models, flags,
 * MutableIntState and callbacks straight to UserContent. Nothing is read or transformed here; the
 * class only adapts those values to the LazyItemScope item-content shape. Any change to
 * UserContent's parameters therefore means changing this constructor and its caller in
 * EventListContent, keeping the same order.
 */
package app.eventlist.ui

import com.cytavio.domain.entities.Status
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import app.viewmodel.BadgeListViewModel
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.UserViewModel
import com.cytavio.kinoriumapp.domain.entities.Badge

/**
 * This is the body of the "header" list item. It passes every state holder and callback to
 * EventListHeader.render (the profile header, UserContent) unchanged and in the same order.
 */
@OptIn(InternalComposeApi::class)
class HeaderContent(
    val viewModel: UserViewModel,
    val listActions: UserDirectoryListViewModel,
    val selection: BadgeListViewModel,
    val isLoggedIn: Boolean,
    val isCompact: Boolean,
    val filterHolder: MutableIntState,
    val onRetry: (Badge) -> Unit,
    val onCreateList: () -> Unit,
    val onEditList: () -> Unit,
    val onSortList: () -> Unit,
    val onSelectItem: (Status?) -> Unit,
    val onOpenEvent: () -> Unit,
    val onLongPress: () -> Unit,
    val onRefresh: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The scope argument is unused; EventListContent passes changed = 0, which fails the 16
        // test, so the body runs every time.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val content: @Composable () -> Unit = {
                UserContent(viewModel, listActions, selection, isLoggedIn, isCompact, filterHolder, onRetry, onCreateList, onEditList, onSortList, onSelectItem, onOpenEvent, onLongPress, onRefresh)
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            // skipToGroupEnd keeps the previously composed header when the composer decides to
            // skip.
            composer.skipToGroupEnd()
        }
    }
}
