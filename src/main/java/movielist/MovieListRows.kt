package movielist

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Person
import app.ui3.DragState
import app.ui3.DraggableItem
import coil3.compose.AsyncImage
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extension.dpToPx
import viewmodels.MovieListViewModel.ListItem

/**
 * A movie row of the list, in DraggableItem at this index so it moves with the list's drag state:
 * the poster, the title with the year, and the original title. A click opens the movie; an
 * expanded panel is collapsed first, with a 300 ms wait.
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
    val movie = section.movie
    val onClick: () -> Unit = remember(scope, expanded, onMovieClick, movie) {
        {
            scope.launch {
                if (expanded.value) {
                    expanded.value = false
                    delay(300L)
                }
                onMovieClick(movie)
            }
        }
    }
    DraggableItem(listState, index) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = movie.imageUrl?.movieImageUri(dpToPx(60, LocalContext.current)),
                contentDescription = null,
                modifier = Modifier.size(60.dp, 86.dp)
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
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
