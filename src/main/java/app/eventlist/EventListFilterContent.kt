package app.eventlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.auth4.UserManager
import app.compose3.ListKey
import app.extension.fromPieces
import app.theme.secondaryTextColor
import app.viewmodel.EventListViewModel
import com.cytavio.domain.entities.filter.Filter

/**
 * An event list with its filter: the filter's tags on top (a tap drops that tag from the filter),
 * then the events page by page, each with its author, movie and status; a tap on a movie opens it.
 * A friend feed has no filter to show. Events of the signed-in user (handler) carry no author line.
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
    val filter by viewModel.filterState.collectAsStateWithLifecycle()
    val tags = if (viewModel.isFriendFeed()) emptyList() else viewModel.getTags(context)
    val items = viewModel.pagingFlow.collectAsLazyPagingItems()
    Column {
        if (tags.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
                tags.forEach { tag ->
                    Text(
                        tag.name.toString(),
                        modifier = Modifier
                            .clickable {
                                onFilterStateChanged(fromPieces(filter.filter.all().map { it.excludingTag(context, tag) }))
                                updateTitle()
                            }
                            .padding(5.dp),
                        color = MaterialTheme.colors.secondaryTextColor(),
                        fontSize = 13.sp
                    )
                }
            }
        }
        LazyColumn {
            eventListItems(
                itemProvider = items,
                eventItems = handler,
                navController = navController,
                listKey = ListKey("eventList"),
                itemHandler = EventListItemHandler(),
                itemAction = EventListEmptyContent(),
                presentationMode = filter.presentationMode,
                context = context,
                onEventDelete = viewModel::deleteEvent
            )
        }
    }
}
