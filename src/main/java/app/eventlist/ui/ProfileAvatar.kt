/*
 * Builds a user's round avatar as a single Coil image request sized to the avatar's pixels, with
 * the pro border and click handling added onto one modifier chain.
 */
package app.eventlist.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.model.User
import app.theme.imagePlaceholder
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible

/**
 * A user's round avatar, avatarSize dp wide: the user image at that size, a 2-wide border for pro
 * users, clickable only when onClick is given. A null user draws the placeholder only.
 */
@Composable
fun ProfileAvatar(user: UserConvertible?, avatarSize: Int, onClick: ((User?) -> Unit)? = null) {
    val profile = user?.toUser()
    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
    // The image address is asked for at the avatar's pixel size, so 40 dp on a screen of density 2
    // requests an 80-pixel image.
    imageRequest.data(profile?.image?.userImageUri(with(LocalDensity.current) { avatarSize.dp.roundToPx() }))
    var modifier = Modifier.size(avatarSize.dp).clip(CircleShape)
    // Compared with true so that a null profile or a null pro flag gets no border.
    if (profile?.pro == true) {
        modifier = modifier.border(2.dp, colorResource(R.color.appProUser), CircleShape)
    }
    // Clickable is chained after the clip, so the tap area and its ripple follow the circle; when
    // onClick is null the click is disabled.
    AsyncImage(
        model = imageRequest.build(),
        contentDescription = profile?.nickname.orEmpty(),
        modifier = modifier.clickable(enabled = onClick != null) { onClick?.invoke(profile) },
        placeholder = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder()),
        error = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder()),
    )
}
