package app.movielist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.dpToPx
import app.theme.primaryTextColor
import app.theme.secondaryBackground
import coil3.compose.AsyncImage
import com.cytavio.kinoriumapp.domain.entities.MovieListItem

/**
 * One poster of a row of movies: the poster, then the title under it; a tap hands the movie to
 * onClick.
 */
@Composable
fun MovieRowCard(item: MovieListItem, onClick: (MovieListItem) -> Unit) {
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(5.dp)
    ) {
        AsyncImage(
            model = item.imageUrl?.movieImageUri(dpToPx(100, context)),
            contentDescription = item.title,
            modifier = Modifier.fillMaxWidth().aspectRatio(0.7f),
            placeholder = ColorPainter(MaterialTheme.colors.secondaryBackground)
        )
        Text(
            item.title,
            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
            color = MaterialTheme.colors.primaryTextColor(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
