package movielist

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Person
import app.ui3.DragState
import app.ui3.DraggableItem
import app.swipe.SwipeToDismiss
import com.cytavio.kinoriumapp.R
import coil3.compose.AsyncImage
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import app.extension.dpToPx
import viewmodels.MovieListViewModel.ListItem

/**
 * A movie entry of the list, in DraggableItem at this index so it moves with the list's drag
 * state. In the user's own directory (showRating is what the screen passes for it) the row can be
 * swiped away, which removes the movie (onDismiss).
 */
@Composable
fun LazyItemScope.MovieItemContent(
    listState: DragState,
    index: Int,
    showRating: Boolean,
    section: ListItem.Movie,
    context: Context,
    onDismiss: (MovieListItem) -> Unit,
    scope: CoroutineScope,
    expanded: MutableState<Boolean>,
    onMovieClick: (MovieListItem) -> Unit,
    onPlusClick: (MovieListItem) -> Unit,
    onCheckEpisodeClick: (MovieListItem) -> Unit,
) {
    val rowContent = remember(section, scope, expanded, showRating, onDismiss, onMovieClick, onPlusClick) {
        // Only the user's own directory lets its rows be removed.
        swipeToDismissContent(section, scope, expanded, if (showRating) onDismiss else { _ -> }, onMovieClick, onPlusClick)
    }
    DraggableItem(listState, index) {
        SwipeToDismiss(
            item = section.movie,
            animated = showRating,
            confirmDismiss = { true },
            onDismissed = { onDismiss(it as MovieListItem) },
        ) {
            rowContent(this, it as MovieListItem)
        }
    }
}

/**
 * A movie row: the poster, the title, and the original title with the year. A tap opens the movie
 * (onClick), a long press removes it (onRemoveClick), the trailing button sets its status
 * (onStatusClick).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MovieListItemRow(
    movie: MovieListItem,
    modifier: Modifier?,
    onRemoveClick: () -> Unit,
    onClick: () -> Unit,
    onStatusClick: (MovieListItem) -> Unit,
) {
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onRemoveClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = movie.imageUrl?.movieImageUri(dpToPx(60, LocalContext.current)),
            contentDescription = null,
            modifier = Modifier.size(60.dp, 86.dp)
        )
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(
                text = movie.title,
                style = MaterialTheme.typography.subtitle1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The year (or a series' years) follows the original title, when there is one.
            Text(
                text = listOf(movie.originalTitle, movie.getYearString()).filter { it.isNotEmpty() }.joinToString(", "),
                style = MaterialTheme.typography.caption,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        IconButton(onClick = { onStatusClick(movie) }) {
            Icon(Icons.Default.Add, contentDescription = stringResource(R.string.movie_list_set_status))
        }
    }
}

/**
 * A person row of the list: the photo and the name; a click opens the person.
 */
@Composable
fun PersonItem(
    showRating: Boolean,
    section: ListItem.Person,
    context: Context,
    onItemClick: (MovieListItem) -> Unit,
    scope: CoroutineScope,
    state: MutableState<Boolean>,
    onMoreClick: (Person) -> Unit,
) {
    val person = section.person
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onMoreClick(person) }.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = person.imageUrl?.personImageUri(dpToPx(60, LocalContext.current)),
            contentDescription = null,
            modifier = Modifier.size(60.dp, 86.dp)
        )
        Text(
            text = person.name,
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.subtitle1
        )
    }
}
