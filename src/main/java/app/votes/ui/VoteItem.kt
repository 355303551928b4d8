/*
 * Draws one voter row: a 50dp circular avatar, the user's screen name and a status badge for the
 * vote's status and rating. Clicking anywhere on the row passes the event's user, or User.EMPTY
 * when absent, to onClick. The name is greyed out for private non-friend users unless isOwner is
 * set, and its line limit depends on badgeCount.
 */
package app.votes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.status.StatusBadge
import app.compose.applyDefaults
import app.extension.divider
import app.model.User
import app.theme.imagePlaceholder
import app.theme.secondaryTextColor
import app.theme.textColor
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

@Composable
fun UserVoteItem(
    item: StatusEvent,
    isOwner: Boolean,
    onClick: (User) -> Unit
) {
    // A missing user falls back to User.EMPTY so the avatar, name and flags can be read without
    // null checks; the click handler repeats the same fallback.
    val user = item.user ?: User.EMPTY
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .clickable { onClick(item.user ?: User.EMPTY) }
            .background(MaterialTheme.colorScheme.background)
            .divider(false, false, true)
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val imageRequest = ImageRequest.Builder(context)
        // The image URI is requested for the avatar's pixel size, 50dp converted with the current
        // density, e.g. 150 px at density 3.0. When user.image is null, the request data is null.
        imageRequest.data(user.image?.userImageUri(with(LocalDensity.current) { 50.dp.roundToPx() }))
        imageRequest.applyDefaults()
        // Placeholder and error share one color painter, so a loading avatar and a failed one look
        // the same.
        AsyncImage(
            model = imageRequest.build(),
            contentDescription = user.screenName,
            modifier = Modifier.size(50.dp).clip(CircleShape),
            placeholder = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder()),
            error = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder())
        )
        Spacer(modifier = Modifier.width(15.dp))
        // The secondary color is used only when all three hold: not a friend, isOwner false and
        // the profile private. With a positive badgeCount the name is kept to one line, otherwise
        // two, ellipsized in both cases.
        Text(
            text = user.screenName,
            modifier = Modifier.weight(1f),
            color =
            if (!user.isFriend &&
                isOwner.not() && user.isPrivate
            ) MaterialTheme.colorScheme.secondaryTextColor() else MaterialTheme.colorScheme.textColor(),
            fontSize = 17.sp,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (user.badgeCount > 0) 1 else 2
        )
        // The badge is always drawn as active and reads its status and rating from item.event.
        StatusBadge(item.event.status, isActive = true, rating = item.event.rating)
    }
}
