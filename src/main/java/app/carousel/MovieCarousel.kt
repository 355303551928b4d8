package app.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.domain.entities.MovieListItem

/**
 * A titled horizontal row of movies (an empty title draws none). A tap on a movie hands it to
 * onItemClick, except on the movie that is already shown (isCurrent), which is drawn in bold and does
 * nothing. contentTypeOf gives each item's content type (the connections pass one for all). An empty
 * list draws nothing.
 */
@Composable
fun MovieCarousel(
    title: String,
    movies: List<MovieListItem>,
    contentTypeOf: (MovieListItem) -> Any,
    isCurrent: (MovieListItem) -> Boolean,
    onItemClick: (MovieListItem) -> Unit?
) {
    if (movies.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        if (title.isNotEmpty()) {
            Text(text = title, fontSize = 20.sp, modifier = Modifier.padding(horizontal = 20.dp, vertical = 5.dp))
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            items(movies.size, contentType = { contentTypeOf(movies[it]) }) { index ->
                val movie = movies[index]
                val current = isCurrent(movie)
                Column(
                    modifier = Modifier
                        .width(100.dp)
                        .clickable(enabled = !current) { onItemClick(movie) }
                ) {
                    Text(
                        text = movie.title,
                        fontSize = 14.sp,
                        fontWeight = if (current) FontWeight.Bold else FontWeight.Normal
                    )
                    movie.year?.takeIf { it > 0 }?.let { Text(text = it.toString(), fontSize = 12.sp) }
                }
            }
        }
    }
}
