/*
 * Fills a LazyListScope for the event list. The builder is itself a function over that scope, so
 * it can be passed wherever list content is expected. It may add one sticky header built from the
 * filter, sort and presentation state. It then adds the paged event items with fixed error and
 * empty content, and with delete wired to the view model.
 */
package app.eventlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.auth4.UserManager
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import app.eventlist.ui.UserStatusFilterItem
import app.compose3.ListKey
import app.viewmodel.EventListViewModel
import app.viewmodel.EventListViewModel.ListItem

class EventListContentBuilder(
    val headerState: UserStatusFilterItem?,
    val showHeader: Boolean,
    val isLoading: Boolean,
    val spanCount: Int,
    val viewModel: EventListViewModel,
    val itemProvider: LazyPagingItems<ListItem>,
    val eventItems: UserManager,
    val navController: NavController,
    val context: Context,
    val onEventClick: () -> Unit,
    val filterState: State<ExtendedFilter>,
    val labelMapper: (SortType) -> Unit,
    val presentationState: MutableState<Boolean>,
    val headers: List<NamedItem>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope): Unit = scope.run {
        // The header appears when a status filter is set, when it is asked for, or while loading
        // in a single-column grid. For example, isLoading true with spanCount 2 and nothing else
        // set shows no header.
        if (headerState != null || showHeader ||
            (isLoading && spanCount == 1)
        ) {
            stickyHeader(
                key = "header",
                content = { StickyHeaderSection(
                         headerState,
                         viewModel,
                         onEventClick,
                         showHeader,
                         presentationState,
                         labelMapper,
                         filterState,
                         isLoading,
                         spanCount,
                         headers,
                         context
                )(this, it) }
            )
        }

        // Presentation mode is read from filterState once per invoke, so a change takes effect
        // only when this content is rebuilt.
        eventListItems(
            itemProvider = itemProvider,
            eventItems = eventItems,
            navController = navController,
            listKey = ListKey("eventList"),
            itemHandler = EventListErrorHandler(),
            itemAction = EventListEmptyContent(),
            presentationMode = filterState.value.presentationMode,
            context = context,
            onEventDelete = viewModel::deleteEvent
        )
    }
}
