/*
 * Draws one tag as a rounded chip in the tag's colour resource, with white text and, when an icon
 * is given, the icon before it. A tap passes the whole item to onClick, so the caller learns which
 * tag was hit.
 */
package app.tags

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movie.ui.MovieTagItem

/** One tag of the movie page: the tag's text on its colour (an icon before it if given); a tap hands the tag on. */
@Composable
fun TagChip(modifier: Modifier, item: MovieTagItem, icon: Painter? = null, onClick: (MovieTagItem) -> Unit) {
    // The caller's modifier comes first. The background is drawn before the padding, so the colour
    // also fills the 12.dp side padding. The clickable is also outside the padding, so taps there
    // count as hits on the chip.
    Row(
        modifier
            .background(colorResource(item.colorRes), RoundedCornerShape(16.dp))
            .clickable { onClick(item) }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon, only the text is laid out, and the 6.dp gap is not added.
        if (icon != null) Image(icon, null)
        Text(item.text, color = Color.White, fontSize = 14.sp)
    }
}
