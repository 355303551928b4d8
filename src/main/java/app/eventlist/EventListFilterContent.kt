package app.eventlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.auth4.UserManager
import app.extension.fromPieces
import app.viewmodel.EventListViewModel
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter

/**
 * An event list with its filter, built by EventListContentBuilder: a sticky header with the sort
 * and presentation mode bar (lists that offer modes) and the filter's tags (a tap drops that tag
 * from the filter; a friend feed has none), then the events page by page in rows of the
 * presentation mode. The title follows the filter.
 */
@Composable
fun EventListFilterContent(
    viewModel: EventListViewModel,
    onFilterStateChanged: (Filter) -> Unit,
    updateTitle: () -> Unit,
    navController: NavController,
    handler: UserManager
) {
    val context = LocalContext.current
    val filter = viewModel.filterState.collectAsStateWithLifecycle()
    val tags = if (viewModel.isFriendFeed()) emptyList() else viewModel.getTags(context)
    val items = viewModel.pagingFlow.collectAsLazyPagingItems()
    // Whether the sort bar's list of sorts is open
    val sortTypesExpanded = remember { mutableStateOf(false) }
    LaunchedEffect(filter.value) { updateTitle() }
    // Read so that the rows are built again when an event is reported: it leaves the list at once.
    handler.preferences.rawReportedEventIds.flow.collectAsStateWithLifecycle("").value
    LazyColumn(
        content = EventListContentBuilder(
            headerState = null,
            showHeader = filter.value.availablePresentationModes.isNotEmpty(),
            isLoading = tags.isNotEmpty(),
            spanCount = viewModel.columnCount(),
            viewModel = viewModel,
            itemProvider = items,
            eventItems = handler,
            navController = navController,
            context = context,
            onEventClick = updateTitle,
            filterState = filter,
            labelMapper = { sort ->
                onFilterStateChanged(fromPieces(filter.value.filter.all().map { if (it is SortFilter) it.copy(selected = setOf(sort)) else it }))
            },
            presentationState = sortTypesExpanded,
            headers = tags
        )
    )
}
