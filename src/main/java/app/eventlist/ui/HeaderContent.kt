package app.eventlist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import app.viewmodel.BadgeListViewModel
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.UserViewModel

/**
 * This is the body of the "header" list item. It passes every state holder and callback to
 * EventListHeader.render unchanged and in the same order.
 */
class HeaderContent(
    val viewModel: UserViewModel,
    val listActions: UserDirectoryListViewModel,
    val selection: BadgeListViewModel,
    val isLoggedIn: Boolean,
    val isCompact: Boolean,
    val filterHolder: MutableIntState,
    val onRetry: (Int) -> Unit,
    val onCreateList: () -> Unit,
    val onEditList: () -> Unit,
    val onSortList: () -> Unit,
    val onSelectItem: (Any?) -> Unit,
    val onOpenEvent: () -> Unit,
    val onLongPress: () -> Unit,
    val onRefresh: () -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When no input changed and skipping is allowed, the header is not re-rendered.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            EventListHeader.render(viewModel, listActions, selection, isLoggedIn, isCompact, filterHolder, onRetry, onCreateList, onEditList, onSortList, onSelectItem, onOpenEvent, onLongPress, onRefresh, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
