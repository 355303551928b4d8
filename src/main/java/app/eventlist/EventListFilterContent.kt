package app.eventlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.auth4.UserManager
import app.compose3.PagingList
import app.extension.fromPieces
import app.model.getLabelRes
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.ui3.DeepLinkResolver
import app.viewmodel.EventListViewModel
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.StatusEvent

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
    val openMovie = { id: Int, title: String ->
        val destination = DeepLinkResolver.toDestination(EntityType.MovieEntity(id, title))
        if (destination is DeepLinkResolver.NavTarget.NavDestination) navController.navigate(destination.action)
    }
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
        PagingList(
            pagerFlow = viewModel.pagingFlow,
            tag = "eventList",
            errorContent = {
                item(key = "error") {
                    Column(Modifier.fillMaxWidth().padding(25.dp)) {
                        Text(stringResource(R.string.server_error), color = MaterialTheme.colors.primaryTextColor())
                        TextButton(onClick = viewModel::invalidate) { Text(stringResource(R.string.retry)) }
                    }
                }
            },
            emptyContent = {
                item(key = "empty") {
                    Text(
                        stringResource(R.string.events_empty),
                        modifier = Modifier.fillMaxWidth().padding(25.dp),
                        color = MaterialTheme.colors.secondaryTextColor()
                    )
                }
            },
            itemContent = { index, listItem, _ ->
                when (listItem) {
                    is ListItem.StatusItem -> if (!listItem.deleted) item(key = "statusEvent-${listItem.data.event.id}") {
                        StatusEventRow(listItem.data, handler, openMovie)
                    }
                    is ListItem.CriticItem -> item(key = "criticEvent-$index") {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .clickable { openMovie(listItem.data.movie.id, listItem.data.movie.title) }
                                .padding(horizontal = 15.dp, vertical = 10.dp)
                        ) {
                            Text(listItem.data.movie.title, color = MaterialTheme.colors.primaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            Text(listItem.data.critic.rating, color = MaterialTheme.colors.secondaryTextColor(), fontSize = 13.sp)
                            Text(listItem.data.critic.comment, color = MaterialTheme.colors.primaryTextColor(), fontSize = 14.sp)
                            Text(listItem.data.critic.signature, color = MaterialTheme.colors.secondaryTextColor(), fontSize = 12.sp)
                        }
                    }
                    is ListItem.MovieRow -> item(key = "movieRow-$index") {
                        Row(Modifier.fillMaxWidth()) {
                            listItem.data.forEach { event ->
                                Text(
                                    event?.movie?.title ?: "",
                                    modifier = Modifier
                                        .weight(1f)
                                        .clickable(enabled = event?.movie != null) { event?.movie?.let { openMovie(it.id, it.title) } }
                                        .padding(5.dp),
                                    color = MaterialTheme.colors.primaryTextColor(),
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}

@Composable
private fun StatusEventRow(event: StatusEvent, handler: UserManager, openMovie: (Int, String) -> Unit) {
    val movie = event.movie
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = movie != null) { movie?.let { openMovie(it.id, it.title) } }
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        val user = event.user
        if (user != null && user.id != handler.userId) {
            Text(user.screenName, color = MaterialTheme.colors.secondaryTextColor(), fontSize = 13.sp)
        }
        Text(movie?.title ?: "", color = MaterialTheme.colors.primaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
        event.event.status?.let {
            Text(stringResource(it.getLabelRes()), color = MaterialTheme.colors.secondaryTextColor(), fontSize = 13.sp)
        }
        if (event.event.comment.isNotEmpty()) {
            Text(event.event.comment, color = MaterialTheme.colors.primaryTextColor(), fontSize = 14.sp)
        }
    }
}
