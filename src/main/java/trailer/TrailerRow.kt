/*
 * Draws one trailer card as a Compose column: a full-width preview loaded by Coil over a one-line
 * title, each with its own click target.
 */
package trailer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.TrailerItem
import coil3.compose.AsyncImage

/**
 * A trailer's preview over its title: the preview plays the trailer (onOpen), the title opens its
 * movie (onClick).
 */
@Composable
fun TrailerRow(trailer: TrailerItem, onClick: () -> Unit, onOpen: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        // The aspect ratio sets the height from the width, so a 360 dp wide preview is 202.5 dp
        // tall, even before the image arrives.
        AsyncImage(
            model = trailer.preview,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clickable(onClick = onOpen)
        )
        // Padding follows clickable, so the 6 dp gap above the title is part of its click area;
        // long titles end in an ellipsis.
        Text(
            text = trailer.title,
            modifier = Modifier.clickable(onClick = onClick).padding(top = 6.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
