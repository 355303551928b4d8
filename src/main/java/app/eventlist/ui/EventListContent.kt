/*
 * Builds the event-list screen's LazyListScope content in a fixed order: a profile header, an
 * optional row of favorite lists, an optional status filter header, then the paged events. Each
 * fixed section is a keyed item whose body is one of this package's function classes, invoked
 * directly with the current composer. The paged part goes to eventListItems together with loading,
 * error and empty-state builders and the view model's delete action. Most constructor parameters
 * are only forwarded, so their order must match the receiving class's constructor.
 */
package app.eventlist.ui

import com.cytavio.domain.entities.Status
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.auth4.UserManager
import app.eventlist.eventListItems
import app.parcel.ParcelableBridge
import app.model.User
import androidx.paging.compose.LazyPagingItems
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.kinoriumapp.domain.entities.Badge
import app.viewmodel.BadgeListViewModel
import app.viewmodel.EventListViewModel
import app.viewmodel.UserDirectoryListViewModel
import app.viewmodel.UserViewModel
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter

class EventListContent(
    val lists: List<Pair<String, List<ParcelableBridge>>>,
    val eventActions: EventListViewModel,
    val listState: LazyPagingItems<ListItem>,
    val wrapper: UserManager,
    val navController: NavController,
    val context: Context,
    val headerActions: UserViewModel,
    val eventActionsWrapper: UserDirectoryListViewModel,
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
    val userName: String,
    val userState: State<User>,
    val onDismiss: () -> Unit,
    val filterState: State<ExtendedFilter>,
    val paddingStart: Dp,
    val paddingTop: Dp,
    val paddingEnd: Dp,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "header") {
            // Passing changed = 0 makes the header's skip test report changed parameters, so its
            // body is composed whenever this item is.
            HeaderContent(headerActions, eventActionsWrapper, selection, isLoggedIn, isCompact, filterHolder, onRetry, onCreateList, onEditList, onSortList, onSelectItem, onOpenEvent, onLongPress, onRefresh)(this, currentComposer, 0)
        }
        // Without any favorite lists, the tabs item is left out entirely rather than drawn empty.
        if (!lists.isEmpty()) {
            scope.item(key = "favoriteLists") {
                // userName becomes the title that FavoriteListPage writes into each page's section
                // header.
                FavoriteListTabs(lists, userName, navController, userState, context)(this, currentComposer, 0)
            }
        }
        val counts = userState.value.totalStatusCount
        // The filter header shows only if the user has at least one entry in any status; e.g. done
        // 0, future 2, never 0, now 0 sums to 2 and shows it, while all zeros hide it.
        if (counts.done + counts.future + counts.never + counts.now > 0) {
            scope.item(key = "filterHeader") {
                // Kind 0 selects the status filter; onSelectItem, onDismiss and userState fill the
                // first three slots in that order, and filterState supplies the current selection.
                SwitchableContent(onSelectItem, onDismiss, userState, filterState, 0)(this, currentComposer, 0)
            }
        }

        // Loading, error and empty states come from the three builder objects, and deleting an
        // item calls deleteEvent on the view model.
        scope.eventListItems(
            listState,
            wrapper,
            navController,
            EventListSetup(),
            ErrorContent(paddingStart, paddingTop, paddingEnd, isLoggedIn, navController),
            EmptyContent(isCompact, isLoggedIn, paddingStart, paddingTop, paddingEnd, navController),
            PresentationMode.EVENT,
            context,
            eventActions::deleteEvent,
        )
    }
}
