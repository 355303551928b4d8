package app.eventlist

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import state.PagedFlowState
import app.eventlist.ui.UserStatusFilterItem
import app.compose3.ListKey
import app.viewmodel.EventListViewModel

/**
 * Fills a lazy list with an optional header item followed by the paged event items.
 */
class EventListContentBuilder(
    val headerState: UserStatusFilterItem?,
    val showHeader: Boolean,
    val isLoading: Boolean,
    val spanCount: Int,
    val viewModel: EventListViewModel,
    val itemProvider: LazyPagingItems<StatusEvent>,
    val eventItems: PagedFlowState,
    val navController: NavController,
    val context: Context,
    val onEventClick: () -> Unit,
    val filterState: State<ExtendedFilter>,
    val labelMapper: (Status) -> String,
    val presentationState: State<ExtendedFilter>,
    val headers: List<String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope): Unit = scope.run {
        // The header is added when there is header data, when showHeader is set, or while loading
        // in a single column (spanCount 1).
        if (headerState != null || showHeader ||
            (isLoading && spanCount == 1)
        ) {
            // Lazy list keys must be unique, so this fixed key allows only one header. It also
            // keeps the header's state across recompositions.
            item("header") {
                stickyHeaderSection(
                         headerState = headerState,
                         viewModel = viewModel,
                         onEventClick = onEventClick,
                         showHeader = showHeader,
                         presentationState = presentationState,
                         labelMapper = labelMapper,
                         filterState = filterState,
                         isLoading = isLoading,
                         spanCount = spanCount,
                         headers = headers,
                         context = context
                )
            }
        }

        // Event rows follow the header. presentationMode is read once per build, and deletions go
        // to viewModel.deleteEvent.
        eventListItems(
            itemProvider = itemProvider,
            eventItems = eventItems,
            navController = navController,
            listKey = ListKey("eventList"),
            itemHandler = EventListItemHandler(),
            itemAction = f6.f0_2(1),
            presentationMode = presentationState.value.presentationMode,
            context = context,
            onEventDelete = viewModel::deleteEvent
        )
    }
}
