package app.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movie.ui.FullCastSectionItem
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import movielist.MovieListItem

/**
 * A titled row of movies, each drawn as the movie list's card (movielist.MovieListItem: cover,
 * title, year and statuses): a tap on a movie hands it to onMovieClick; a long list ends with its
 * section entry (the link to the full list), handed to onSectionClick.
 */
@Composable
fun MovieRowSection(
    title: String,
    movies: List<MovieListItem>,
    key: (MovieListItem) -> Any,
    contentType: (MovieListItem) -> Any?,
    section: FullCastSectionItem?,
    onSectionClick: (FullCastSectionItem) -> Unit,
    onMovieClick: (MovieListItem) -> Any,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        if (title.isNotEmpty()) {
            Text(title, fontSize = 20.sp, modifier = Modifier.padding(horizontal = 20.dp, vertical = 5.dp))
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 12.5.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(movies, key = key, contentType = contentType) { movie ->
                Box(Modifier.width(115.dp)) {
                    MovieListItem(movie, { onMovieClick(movie) })
                }
            }
            section?.let {
                item { Text(it.title, fontSize = 14.sp, modifier = Modifier.width(100.dp).clickable { onSectionClick(it) }) }
            }
        }
    }
}
