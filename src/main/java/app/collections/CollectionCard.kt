/*
 * Renders one collection search result as a tappable row: a tinted circular icon, then the title
 * above a smaller secondary-coloured subtitle. A tap first runs the optional onCardClick callback
 * and then calls navigateToCollection on navController with the same collection, so the caller can
 * react before the screen changes.
 */
package app.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.borders
import app.model.CollectionSearchResult
import app.theme.backgroundColor
import app.theme.secondaryTextColor
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavController

@Composable
fun CollectionCard(
    collection: CollectionSearchResult,
    navController: NavController,
    onCardClick: (() -> Unit)?
) {
    // clickable comes before background, borders and padding, so the whole padded row responds to
    // taps, not just its content.
    Row(
        modifier = Modifier
            .clickable {
                // When onCardClick is null nothing extra runs, and navigation still happens.
                onCardClick?.invoke()
                navController.navigateToCollection(collection)
            }
            .background(MaterialTheme.colorScheme.background)
            .borders(bottom = true)
            .padding(horizontal = 10.dp, vertical = 17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

            // A null contentDescription marks the icon as decorative for accessibility services,
            // and the clip makes its background a filled circle.
            Image(
                painter = painterResource(id = R.drawable.collection_search_result),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.backgroundColor),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondaryTextColor())
            )

        Spacer(modifier = Modifier.width(15.dp))

        // weight(1f) gives the text column all the width left after the icon and the 15 dp spacer,
        // so a long title wraps instead of widening the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(text = collection.title, fontSize = 17.sp)
            Spacer(modifier = Modifier.height(1.5.dp))
            Text(
                text = collection.subtitle,
                color = MaterialTheme.colorScheme.secondaryTextColor(),
                fontSize = 12.sp
            )
        }

    }
}
