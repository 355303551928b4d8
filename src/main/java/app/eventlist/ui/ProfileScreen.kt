/*
 * Draws a profile header in Jetpack Compose: a blurred copy of the user's picture fills the
 * background, and a column is laid over it. The column holds a swipeable row of the avatar and
 * badges, social-link icons, four counters and rows of buttons. drawUserProfile builds the whole
 * layout and calls drawCountItem and drawActionButton for each cell of the counter and button
 * rows. Each nullable click callback decides whether its cell is enabled. The header writes its
 * measured pixel height into the shared `vs` state on every size change.
 */
package app.eventlist.ui

import com.cytavio.domain.entities.Status
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Badge
import imaging.BlurTransformation
import kotlin.math.floor
import kotlin.math.roundToInt
import app.extension.createRoundedDrawable
import app.extension.getDpScale
import app.extension.getPluralString
import app.extension.getStatusBarHeight
import app.extension.getUserPreferences
import app.extension.resolveThemeAttr

/**
 * Draws one counter cell of equal width in a Row. The cell is clickable only when `enabled`; when
 * disabled, both texts drop to the dimmer white30.
 */
@Composable
fun RowScope.drawCountItem(count: Int, label: String, enabled: Boolean, click: () -> Unit) {
    // When enabled, the label is drawn at white50 and the number at full white, so the number
    // stands out.
    val labelTint = colorResource(if (enabled) R.color.white50 else R.color.white30)
    val countTint = colorResource(if (enabled) R.color.white else R.color.white30)
    CounterText(
        modifier = Modifier.weight(1f)
            .clickable(enabled = enabled, onClick = click),
        subtitleText = label,
        subtitleColor = labelTint,
        counterText = "$count",
        counterColor = countTint,
    )
}

/**
 * Draws one text button that takes an equal share of the Row's width and fills its height. A
 * disabled button turns white30.
 */
@Composable
fun RowScope.drawActionButton(label: String, enabled: Boolean, click: () -> Unit) {
    TextButton(
        onClick = click,
        modifier = Modifier.weight(1f).fillMaxHeight(),
        enabled = enabled,
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.textButtonColors(
            contentColor = colorResource(R.color.white),
            disabledContentColor = colorResource(R.color.white30),
        ),
    ) {
        Text(text = label)
    }
}

/**
 * FlowColumn, used for the social icons, needs the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun drawUserProfile(
    user: UserHeaderItem,
    isSelf: Boolean,
    isBlocked: Boolean,
    vs: MutableState<Int>,
    badgeClick: (Badge) -> Unit,
    subscribersClick: (() -> Unit)?,
    subscriptionsClick: (() -> Unit)?,
    similarUsersClick: (() -> Unit)?,
    listClick: ((Status?) -> Unit)?,
    directoriesClick: (() -> Unit)?,
    badgesClick: (() -> Unit)?,
    subscribeClick: () -> Unit,
) {
    val badgeCount = user.badgeCount
    val directories = user.directoryCount
    val socials = user.socials
    val picture = user.imageUrl
    val badges = user.badges
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val placeholder = rememberDrawablePainter(context.createRoundedDrawable(null, null, 0f))
    // This is the screen width in dp, not a layout weight. It is recomputed only when the
    // configuration changes, and it sets the pager's side padding below.
    val weight = remember(configuration) { configuration.screenWidthDp.dp }
    val w = 100.dp
    // The avatar URI is asked for at the pixel size of `w`, which is 100dp. The blurred backdrop
    // and the first pager page use the same URI.
    val uri = picture?.userImageUri(with(density) { w.roundToPx() })
    // This request blurs the image and is used only for the backdrop. The pager's avatar on page 0
    // loads the same URI without the blur.
    val request = ImageRequest.Builder(context)
        .data(uri)
        .transformations(listOf(BlurTransformation()))
        .crossfade(true)
        .build()
    // Reports the measured header height to the caller
    Box(modifier = Modifier.onSizeChanged { vs.value = it.height }) {
        // matchParentSize does not affect the Box's own size, so the Column below sets the header
        // height and the blurred image is cropped to cover it.
        AsyncImage(
            model = request,
            contentDescription = user.screenName,
            modifier = Modifier.matchParentSize(),
            placeholder = placeholder,
            error = placeholder,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(top = (getStatusBarHeight(context) + 16).dp, bottom = 20.dp)
        ) {
            val sizePx = with(density) { w.roundToPx() }
            // Only the `first` part of the returned pair is used, as page 0's title.
            val userTitle = user.toUser().proInlineContent(colorResource(R.color.white90))
            Box {
                // The first page is the user, followed by one page per badge
                val items = remember(picture, badges) {
                    (listOf<Parcelable>(user) + badges).map { item ->
                        when (item) {
                            is UserHeaderItem -> (uri ?: Uri.EMPTY) to userTitle.first
                            is Badge -> (item.image?.badgeImageUri(sizePx) ?: Uri.EMPTY) to
                                buildAnnotatedString { append(item.title) }
                            else -> Uri.EMPTY to buildAnnotatedString { }
                        }
                    }
                }
                // Page 0 is the user and ignores taps. Page k (k > 0) passes badges[k - 1] to
                // badgeClick, so page 1 gives the first badge.
                val onItemClick: (Int) -> Unit = remember(badges) {
                    { page -> if (page > 0) badgeClick(user.badges[page - 1]) }
                }
                val pagerState = rememberPagerState { items.size }
                // A circle filled with the theme's colorCustomBackground1 through a SRC_ATOP
                // filter. It is the placeholder and error image for every pager page.
                val image = ShapeDrawable(OvalShape())
                image.colorFilter = PorterDuffColorFilter(
                    context.getColor(resolveThemeAttr(R.attr.colorCustomBackground1, context)),
                    PorterDuff.Mode.SRC_ATOP
                )
                // The intrinsic size is set to `w` in pixels so the painter reports a size that
                // matches the 100dp image slot.
                image.intrinsicWidth = with(density) { w.roundToPx() }
                image.intrinsicHeight = with(density) { w.roundToPx() }
                val dotPainter = rememberDrawablePainter(image)
                // Each side is padded by a quarter of the screen width, so neighbouring pages show
                // at the edges. On a 360dp screen that is 90dp per side, leaving 180dp for the
                // centred page.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(1f),
                    contentPadding = PaddingValues(horizontal = weight * 0.25f),
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    val (itemUri, title) = items[page]
                    Column(
                        modifier = Modifier.fillMaxWidth(1f).clickable { onItemClick(page) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // These images are clipped to a circle and not blurred.
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(itemUri).build(),
                            contentDescription = if (page == 0) user.screenName else title.text,
                            modifier = Modifier.size(w).clip(CircleShape),
                            placeholder = dotPainter,
                            error = dotPainter,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(text = title, color = colorResource(R.color.white))
                    }
                }
                // Social links fade out while the pager moves away from the user page
                if (pagerState.currentPage == 0 && pagerState.currentPageOffsetFraction < 0.25f) {
                    // Each icon takes 32dp (24dp plus 4dp padding on each side). floor(100dp /
                    // 32dp) = floor(3.125) = 3 icons fit in one column of height `w`. Despite the
                    // name, this is a count per column.
                    val columns = floor(w / 32.dp).roundToInt()
                    // The box is as tall as the avatar and half as wide as the header. Its end
                    // padding of `w / 2` keeps the icons left of the centred avatar.
                    Box(
                        modifier = Modifier.height(w)
                            .fillMaxWidth(0.5f)
                            .padding(end = w / 2)
                            .alpha(1f - pagerState.currentPageOffsetFraction * 4),
                        contentAlignment = Alignment.Center,
                    ) {
                        FlowColumn(
                            verticalArrangement = if (socials.size > columns && socials.size % columns != 1) {
                                Arrangement.Top
                            } else {
                                Arrangement.Bottom
                            }
                        ) {
                            user.socials.forEach { social ->
                                // A tap opens the network's link; a link of Uri.EMPTY is disabled.
                                val onClick = remember(context, social) { OpenUriAction(context, social) }
                                Image(
                                    painter = painterResource(social.type.iconResId),
                                    contentDescription = social.name,
                                    modifier = Modifier.padding(4.dp).size(24.dp)
                                        .clickable(enabled = social.uri != Uri.EMPTY, onClick = onClick),
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            // The row is 70dp tall with 20dp side padding. The four cells split its width equally.
            Row(modifier = Modifier.fillMaxWidth(1f).height(70.dp).padding(horizontal = 20.dp)) {
                // Each counter is enabled only when its callback is non-null. The `?.invoke()` in
                // each click is harmless when the callback is null, because the cell is then
                // disabled.
                drawCountItem(
                    user.friendCount,
                    getPluralString(R.plurals.friends, context, user.friendCount),
                    subscribersClick != null
                ) { subscribersClick?.invoke() }
                drawCountItem(
                    user.followerCount,
                    getPluralString(R.plurals.subscribers, context, user.followerCount),
                    subscriptionsClick != null
                ) { subscriptionsClick?.invoke() }
                // The last two labels are plain strings without plural forms. They are lowercased
                // using the locale from the user's preferences.
                drawCountItem(
                    user.similarCount,
                    stringResource(R.string.type_count_similar_users).lowercase(getUserPreferences(context).locale),
                    similarUsersClick != null
                ) { similarUsersClick?.invoke() }
                drawCountItem(
                    user.totalCount,
                    stringResource(R.string.type_count_total_movies).lowercase(getUserPreferences(context).locale),
                    listClick != null
                ) { listClick?.invoke(null) }
            }
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier.fillMaxWidth(1f)
                    .height(44.dp)
                    .padding(horizontal = 20.dp, vertical = 0.dp)
                    .border(getDpScale(context).dp, colorResource(R.color.white30), RoundedCornerShape(2.dp))
            ) {
                drawActionButton(
                    label = if (directories == 0) stringResource(R.string.button_lists) else getPluralString(R.plurals.personal_lists, context, directories),
                    enabled = directoriesClick != null,
                    click = { directoriesClick?.invoke() }
                )
                // A full-height vertical line between the two buttons, in the same colour as the
                // border.
                Spacer(
                    modifier = Modifier.fillMaxHeight()
                        .width(getDpScale(context).dp)
                        .background(colorResource(R.color.white30), RectangleShape)
                )
                drawActionButton(
                    label = if (badgeCount == 0) stringResource(R.string.button_badges) else getPluralString(R.plurals.badges, context, badgeCount),
                    enabled = badgesClick != null,
                    click = { badgesClick?.invoke() }
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The subscribe row appears only on other users' profiles.
            if (!isSelf) {
                Row(
                    modifier = Modifier.fillMaxWidth(1f)
                        .height(44.dp)
                        .padding(horizontal = 20.dp, vertical = 0.dp)
                        .border(getDpScale(context).dp, colorResource(R.color.white30), RoundedCornerShape(2.dp))
                ) {
                    // The label is chosen in this order: a blocked user shows "unblock", then a
                    // friend shows "subscribed", otherwise "subscribe". The button is always
                    // enabled and always calls subscribeClick.
                    drawActionButton(label = stringResource(if (isBlocked) R.string.unblock else if (user.isFriend) R.string.button_subscribed else R.string.button_subscribe), enabled = true, click = subscribeClick)
                }
            }
        }
    }
}
