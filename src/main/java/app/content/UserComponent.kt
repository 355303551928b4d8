/*
 * Draws one user row: avatar, name, optional external-account and mutual-friends lines, an
 * optional similarity column, and a circular friend button at the end. The shown user lives in
 * local state seeded from initialUser. Tapping the button launches RefreshUserLambda in the
 * composition's coroutine scope, and its result replaces that state. Tapping the row runs
 * UserUpdateAction, which calls onClick and then opens the user screen. Because the click action
 * and the refresh lambda are both remembered with the current user as a key, they are rebuilt
 * after each refresh and act on the newest data.
 */
package app.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.extension.getPluralString
import app.extension.hairlineBorder
import app.eventlist.ui.ProfileAvatar
import app.export.ExportParams
import app.model.UserListItem
import app.theme.iconTint
import app.theme.secondaryTextColor
import app.util.similarityColorRes
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.launch

@Composable
fun UserComponent(initialUser: UserListItem, isCurrentUser: Boolean, showSimilarity: Boolean,
                  navigator: NavController?, onClick: (() -> Unit)? = null) {
    // The state is keyed on initialUser, so passing a different item discards any refreshed copy
    // and starts again from the new one.
    val (user, setUser) = remember(initialUser) { mutableStateOf(initialUser) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val displayUser = user.toUser()
    // Yields a pair: the name text is drawn from first and the inline content map from second.
    val nameInline = displayUser.proInlineContent()
    // Greys the name only for someone else's profile that is private and not a friend; a private
    // friend or the current user keeps the normal colour.
    val hidden = (!isCurrentUser) && (!user.isFriend) && user.isPrivate

    Row(
        modifier = Modifier
            .clickable(onClick = remember(onClick, navigator, user) { UserUpdateAction(onClick, navigator, user) })
            .background(MaterialTheme.colors.background, RectangleShape)
            .hairlineBorder(false, false, true)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar reads user rather than initialUser, so a refresh also updates the avatar.
        ProfileAvatar(user = user, avatarSize = 50)

        Column(
            modifier = Modifier
                .padding(start = 15.dp)
                .weight(1f),
        ) {
            Text(
                text = nameInline.first,
                color = if (hidden) MaterialTheme.colors.secondaryTextColor() else MaterialTheme.colors.onBackground,
                fontSize = 17.sp,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (user.mutualFriendCount > 0) 1 else 2,
                inlineContent = nameInline.second,
            )

            // This row is drawn only for items that carry an external account type; items rebuilt
            // by a refresh always have NONE and skip it.
            if (user.externalType != ExportParams.NONE) {
                Spacer(modifier = Modifier.height(4.dp))
                Row {
                    // Chooses the small network icon for the account type and shows it in a 15dp
                    // blue circle beside the external name.
                    val resId = when (user.externalType) {
                        ExportParams.VKONTAKTE -> R.drawable.ic_social_network_vk
                        ExportParams.FACEBOOK -> R.drawable.ic_social_network_facebook
                        ExportParams.TWITTER -> R.drawable.ic_social_network_twitter
                        ExportParams.TELEGRAM -> R.drawable.ic_social_network_telegram
                        else -> 0
                    }
                    Image(
                        painter = painterResource(resId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(15.dp)
                            .background(colorResource(R.color.blueStatusColor), CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = user.externalName,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colors.secondaryTextColor(),
                        fontSize = 12.sp,
                        letterSpacing = 0.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // Shown only for a positive count; the count picks the plural form of the
            // mutual-friends string.
            if (user.mutualFriendCount > 0) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = getPluralString(R.plurals.mutual_friends, context, user.mutualFriendCount),
                    color = MaterialTheme.colors.secondaryTextColor(),
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The whole column is omitted when there are no compared items, so the name column widens
        // to fill that space.
        if (user.similarityCount > 0) {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // For example, percent 73 gives "73%", while percent 0 gives a dash; the count,
                // say 12, is drawn beneath it.
                val pct = if (user.similarityPercent > 0) "${user.similarityPercent}%" else "—"
                // The percentage is only tinted by its level when similarity colouring is requested
                val colorRes = similarityColorRes(user.similarityPercent, true)?.takeIf { showSimilarity }
                Text(
                    text = pct,
                    color = colorRes?.let { colorResource(it) } ?: MaterialTheme.colors.secondaryTextColor(),
                    fontSize = 17.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.End,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = user.similarityCount.toString(),
                    color = MaterialTheme.colors.secondaryTextColor(),
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.End,
                )
            }
        }

        // Reloads the user and replaces the shown state with the fresh data
        val refreshUser = remember<() -> Unit>(scope, user, context, navigator, setUser) {
            { scope.launch(block = RefreshUserLambda(user, context, navigator, setUser)) }
        }
        // For the current user the button is disabled and draws nothing, leaving an empty 40dp
        // space at the end of the row.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(enabled = !isCurrentUser, onClick = refreshUser)
                .size(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (!isCurrentUser) {
                // A friend gets the done icon at 0.8 scale with a blue tint; anyone else gets the
                // add icon at full size with the theme icon tint.
                Image(
                    painter = painterResource(
                        if (user.isFriend) R.drawable.ic_status_done else R.drawable.ic_status_add,
                    ),
                    contentDescription = null,
                    modifier = Modifier.scale(if (user.isFriend) 0.8f else 1f),
                    colorFilter = ColorFilter.tint(
                        if (user.isFriend) colorResource(R.color.blueStatusColor) else MaterialTheme.colors.iconTint(),
                    ),
                )
            }
        }
    }
}
