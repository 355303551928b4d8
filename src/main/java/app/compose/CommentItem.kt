/*
 * Draws one comment entry of a feed as a column: the author row, an optional movie title block,
 * the comment body, an optional summary row, and a footer with the date, menu, reply and like and
 * dislike controls. Each row below the author keeps a left column 32dp wide plus a 15dp spacer,
 * filled either by the status badge from commentStatus or by a blank spacer, so every text lines
 * up. Like state lives in a MutableState<EventLog> remembered per event; the footer reads it
 * through readState, and the same state object is passed to like and dislike.
 */
package app.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.eventlist.ui.ProfileAvatar
import app.eventlist.ui.UserStatusEvent
import app.model.EventLog
import app.theme.iconColor
import app.theme.secondaryTextColor
import app.theme.inactiveIcon
import app.theme.themedColor
import androidx.navigation.NavController
import app.extension.borders
import app.extension.getUserPreferences
import app.ui.menu.PopupMenu
import app.ui.status.StatusBadge
import app.ui.text.ExpandableText
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import movielist.MovieListText

/**
 * Lays out one comment. isRecommend adds the movie title block and moves the badge into it.
 * isProfile hides the menu and the reply button. navigator may be null and is only passed on to
 * the open, reply and like actions.
 */
@Composable
fun commentItem(
    event: UserStatusEvent, isRecommend: Boolean, isProfile: Boolean, navigator: NavController?
) {
    val movieYear = event.movieYear
    val movieOriginalTitle = event.movieOriginalTitle
    val commentText = event.commentText

    // Keyed on event, so a new event starts a fresh state from its EventLog. Reads through
    // readState make the footer recompose whenever the value is replaced.
    val eventLog = remember(event) { mutableStateOf(event.event.event) }
    // The scope belongs to this composition and is shared by the menu items, reply, like and
    // dislike.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .borders(bottom = true),
        verticalArrangement = Arrangement.Bottom
    ) {
        Spacer(Modifier.height(25.dp))

        // The same source feeds both the clickable on the name and isPressed, so the name turns
        // red only while it is held. indication = null removes the ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        // A non-null result supplies both the annotated name (first) and its inline content map
        // (second). With no user, or a null result, the row falls back to the plain screen name
        // with no inline content.
        val profilePictureUrl = event.event.user?.proInlineContent()
        Row(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProfileAvatar(event.event.user, 32, null)
            Spacer(Modifier.width(15.dp))
            val name = profilePictureUrl?.first ?: buildAnnotatedString { append(event.userScreenName) }
            val inlineContent = profilePictureUrl?.second ?: emptyMap()
            // Pressed wins over muted, and muted wins over the default colour.
            val nameColor = if (isPressed) {
                colorResource(R.color.redStatusColor)
            } else if (event.isMuted) {
                MaterialTheme.colorScheme.secondaryTextColor()
            } else {
                MaterialTheme.colorScheme.onSurface
            }
            Text(
                text = name,
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { openUser(event, navigator) }
                    ),
                color = nameColor,
                fontSize = 17.sp,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                inlineContent = inlineContent
            )
        }
        Spacer(Modifier.height(10.dp))

        if (isRecommend) {
            val titleInteractionSource = remember { MutableInteractionSource() }
            val isTitlePressed by titleInteractionSource.collectIsPressedAsState()
            Row(
                modifier = Modifier.padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a summary, the badge is drawn in the summary row further down, so a 32dp
                // blank keeps the title aligned. Without one, the badge sits here.
                if (event.summary.isNotBlank()) {
                    Spacer(Modifier.width(32.dp))
                } else {
                    commentStatus(event)
                }
                Spacer(Modifier.width(15.dp))
                Column(Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = event.movieTitle,
                            modifier = Modifier
                                .clickable(
                                    interactionSource = titleInteractionSource,
                                    indication = null,
                                    onClick = { openMovie(event, navigator) }
                                )
                                .weight(1f, fill = false),
                            color = colorResource(
                                if (isTitlePressed) R.color.redStatusColor else R.color.blueStatusColor
                            ),
                            fontSize = 17.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        val movie = event.event.movie
                        // A null movie, a null type, or showSeriesBadge being false all hide the
                        // series label.
                        if (movie != null && movie.showSeriesBadge && movie.type?.isSeries == true) {
                            MovieListText(
                                stringResource(R.string.movie_type_serial).uppercase(getUserPreferences(context).locale),
                                Modifier.padding(start = 4.dp, top = 4.dp)
                            )
                        }
                    }
                    Row {
                        if (movieOriginalTitle.isNotBlank()) {
                            Text(
                                text = event.movieOriginalTitle,
                                color = MaterialTheme.colorScheme.secondaryTextColor(),
                                fontSize = 12.sp,
                                letterSpacing = 0.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // The comma is added only after a shown original title. With both values
                        // the line reads "Original, 1999"; with a blank original title it reads
                        // "1999".
                        if (movieYear.isNotBlank()) {
                            Text(
                                text = (if (movieOriginalTitle.isNotBlank()) ", " else "") + movieYear,
                                color = MaterialTheme.colorScheme.secondaryTextColor(),
                                fontSize = 12.sp,
                                letterSpacing = 0.sp,
                                maxLines = 1
                            )
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
            }
        }

        // The body row also appears with blank text when there is no summary but there is an
        // attachment, so that the badge and the attachment still get a row.
        if (commentText.isNotBlank() || (event.summary.isBlank() && event.attachment != null)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
            ) {
                // The badge is placed here only when neither the title row nor the summary row
                // takes it. Across the three rows, at most one badge is drawn per item; with a
                // blank comment, no attachment, no summary and no recommend mode, none is drawn.
                if (event.summary.isBlank() && !isRecommend) {
                    commentStatus(event)
                } else {
                    Spacer(Modifier.width(32.dp))
                }
                Spacer(Modifier.width(15.dp))
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                // Both styles are pushed and never popped, so they cover the whole comment: 17sp
                // text on a 22sp line height.
                val styledText = buildAnnotatedString {
                    pushStyle(ParagraphStyle(lineHeight = 22.sp))
                    pushStyle(SpanStyle(fontSize = 17.sp, letterSpacing = 0.sp))
                    append(commentText)
                }
                // Screen width minus the row paddings, the status column and the spacer after it
                val constraints = remember(density, configuration.screenWidthDp) {
                    // 77dp is 15 + 32 + 15 + 15. For example, a 360dp screen gives a fixed 283dp
                    // width, which is then turned into pixels at the current density. The remember
                    // keys recompute it when the density or the screen width changes.
                    Constraints.fixedWidth(
                        with(density) { (configuration.screenWidthDp.dp - 77.dp).roundToPx() }
                    )
                }
                // The character count is of UTF-16 units: a comment of 281 units gets the expand
                // control, while one of exactly 280 does not.
                val isExpandable = commentText.length > 280
                // ExpandableText supplies the collapsed flag, brush and click handler. They are
                // forwarded unchanged to the content built by SortFilterChipContent for the same
                // styled text.
                ExpandableText(styledText, constraints, isExpandable = isExpandable) { collapsed, brush, onClick ->
                    SortFilterChipContent(styledText, isRecommend, navigator, context)(collapsed, brush, onClick)
                }
            }
        }

        // The summary row owns the badge whenever a summary exists, matching the spacers placed in
        // the rows above.
        if (event.summary.isNotBlank()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 6.dp, end = 15.dp)
            ) {
                commentStatus(event)
                Spacer(Modifier.width(15.dp))
                Text(
                    text = event.summary,
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .animateContentSize(),
                    color = MaterialTheme.colorScheme.secondaryTextColor(),
                    fontSize = 17.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 22.sp
                )
            }
        }

        // The top gap is 1dp after a body row and 6dp after a summary row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp,
                    top = if (event.summary.isBlank()) 1.dp else 6.dp,
                    end = 5.dp,
                    bottom = 15.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 47dp equals the badge column plus its spacer, so the date starts under the comment
            // text.
            Spacer(Modifier.width(32.dp + 15.dp))
            Text(
                text = event.createdAt,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.secondaryTextColor(),
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Left
            )

            // The menu needs a non-blank comment and is never shown on a profile. The Box anchors the
            // popup to the ellipsis icon.
            if (!isProfile && event.event.event.comment.isNotBlank()) {
                // The Box click only ever opens the menu. The state is handed to CommentMenuItems
                // together with the context, the event and the scope.
                val menuExpanded = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier
                        .clickable { menuExpanded.value = true }
                        .padding(10.dp)
                ) {
                    PopupMenu(menuExpanded.value) {
                        CommentMenuItems(context, event, menuExpanded, scope)
                    }
                    Image(
                        painter = painterResource(R.drawable.ellipsis),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.iconColor())
                    )
                }
            }

            // The reply button is hidden on a profile, unlike the date and like controls.
            if (!isProfile) {
                Image(
                    painter = painterResource(R.drawable.reply),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { reply(event, scope, navigator, context) }
                        .padding(10.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.iconColor())
                )
            }

            // A zero count shows nothing; any positive count is shown as its number.
            if (readState(eventLog).likeCount > 0) {
                Text(
                    text = readState(eventLog).likeCount.toString(),
                    modifier = Modifier.padding(start = 15.dp),
                    color = MaterialTheme.colorScheme.iconColor(),
                    fontSize = 12.sp,
                    letterSpacing = 0.sp
                )
            }

            // A liked item stays blue even when liking is disabled. Otherwise the icon gets the
            // normal colour when liking is enabled, and the black20/white20 themed pair when it is
            // not.
            val likeColor = if (readState(eventLog).isLiked) {
                colorResource(R.color.blueStatusColor)
            } else if (event.event.likingEnabled) {
                MaterialTheme.colorScheme.iconColor()
            } else {
                MaterialTheme.colorScheme.themedColor(R.color.black20, R.color.white20)
            }
            // With likingEnabled false the clickable is disabled, so taps neither reach like nor
            // change the state.
            Image(
                painter = painterResource(
                    if (readState(eventLog).isLiked) R.drawable.filled_like else R.drawable.empty_like
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable(enabled = event.event.likingEnabled) { like(scope, navigator, context, eventLog) }
                    .padding(10.dp),
                colorFilter = ColorFilter.tint(likeColor)
            )

            val dislikeColor = if (readState(eventLog).isDisliked) {
                colorResource(R.color.blueStatusColor)
            } else if (event.event.likingEnabled) {
                MaterialTheme.colorScheme.iconColor()
            } else {
                MaterialTheme.colorScheme.themedColor(R.color.black20, R.color.white20)
            }
            // The dislike button reuses the like drawables turned by 180 degrees and follows the
            // same three-way colour rule, keyed on isDisliked.
            Image(
                painter = painterResource(
                    if (readState(eventLog).isDisliked) R.drawable.filled_like else R.drawable.empty_like
                ),
                contentDescription = null,
                modifier = Modifier
                    .rotate(180f)
                    .clickable(enabled = event.event.likingEnabled) { dislike(scope, navigator, context, eventLog) }
                    .padding(10.dp),
                colorFilter = ColorFilter.tint(dislikeColor)
            )
        }
    }
}

/**
 * Returns the current EventLog. Because it reads .value, a composable calling it recomposes when
 * the state is replaced.
 */
fun readState(proInlineContent: MutableState<EventLog>) = proInlineContent.value

/**
 * Draws the badge for one event, choosing which status and which rating to show.
 */
@Composable
fun commentStatus(event: UserStatusEvent) {
    val status = event.status
    val comment = event.episodeComment

    // With no status but a non-blank episode comment, DONE is shown. With neither, the status
    // passed on is null.
    val shownStatus = status ?: if (comment.isNotBlank()) Status.DONE else null

    // The episode rating is used only together with an episode comment and a value above zero. For
    // example, a comment with an episode rating of 0 falls back to event.rating.
    val episodeRating =
        if (comment.isNotBlank() && event.episodeRating > 0) {
            event.episodeRating
        } else {
            event.rating
        }

    val icon = painterResource(R.drawable.ic_status_comment)
    // Muted events get the inactive icon tint; other events pass a null tint.
    val tint = if (event.isMuted) MaterialTheme.colorScheme.inactiveIcon else null

    // The second argument is true only when the event carried its own status, and false when DONE
    // was derived from the episode comment.
    StatusBadge(
        shownStatus,
        status != null,
        rating = episodeRating,
        tint = tint,
        icon = icon
    )
}
