/*
 * Draws one badge as a full-width, tappable list row. The row holds a 50 dp image that Coil loads
 * asynchronously over a round placeholder, then a column with the badge title and a smaller,
 * secondary-coloured note. A tap anywhere on the row, padding included, passes the same Badge back
 * to onClick. A bottom hairline border separates one row from the next.
 */
package app.badge

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.hairlineBorder
import app.extension.resolveThemeAttr
import app.theme.secondaryTextColor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Badge
import kotlin.math.roundToInt

@Composable
public fun BadgeItem(item:Badge, onClick:(Badge) -> Unit) {
     // The Compose Context is read once and used twice: to build the Coil request and to resolve
     // the theme colour for the placeholder.
     val context : android.content.Context = LocalContext.current
    // Modifier order matters here. Because clickable comes before padding, the touch area takes in
    // the 15 dp padding too, and the border is drawn over the background.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .hairlineBorder(bottom = true)
            .clickable { onClick(item) }
            .padding(15.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The requested size is 50 dp converted to whole pixels for the current density. For
        // example, 50 dp at density 2.625 gives 131.25 px, which rounds to 131. When item.image is
        // null, the request data is null.
        val imageRequest = ImageRequest.Builder(context)
            .data(item.image?.badgeImageUri(with(LocalDensity.current) { 50.dp.toPx() }.roundToInt()))
            .crossfade(true)
            .build()
        // Round placeholder filled with the theme's custom background colour
        val placeholder = GradientDrawable()
        placeholder.setShape(GradientDrawable.OVAL)
        placeholder.setColor(ColorStateList.valueOf(context.getColor(resolveThemeAttr(R.attr.colorCustomBackground1, context))))
        AsyncImage(
            model = imageRequest,
            contentDescription = item.title,
            modifier = Modifier.size(50.dp),
            placeholder = rememberDrawablePainter(placeholder),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.size(15.dp))
        Column {
            Text(item.title, fontSize = 17.sp)
            Spacer(Modifier.size(10.dp))
            // Centre alignment only shows when the note wraps onto several lines, because the
            // column is not stretched to a fixed width.
            Text(
                item.note,
                color = MaterialTheme.colorScheme.secondaryTextColor(),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
