/*
 * Renders one movie list row as a Compose card: a poster with the user's status badge on the left,
 * and on the right the title, tag badges, year, age rating, duration, genres, episode or role
 * lines, then either four rating summaries or the next episode with a checkbox. MovieCard builds
 * the navigation callbacks and hands everything to MovieCardContent, which does all the layout.
 * The top-level posterCache is shared by every card and holds one generated error painter per
 * Context. A card builds that painter when the cache has none for its context, and a disposed card
 * drops it if its Activity is destroyed or its context is not an Activity. The poster width comes
 * from the context and sets the poster height, the text column height and whether the extra
 * details row is shown.
 */
package movielist

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.LruCache
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.common.formatDuration
import app.theme.mutedStatus
import app.theme.secondaryBackground
import app.theme.secondaryText
import app.theme.hintTextColor
import app.episodelist.EpisodeCheckbox
import app.extension.dpToPx
import app.extension.DateFormats.formatDatePair
import app.extension.getColorInt
import app.extension.getUserPreferences
import app.extension.getPosterWidth
import app.extension.getTintedDrawable
import app.extension.resolveThemeAttr
import app.extension.hairlineBorder
import app.navigation.openAddToList
import app.navigation.openMovie
import app.ui.status.RatingSummary
import app.ui.status.StatusBadge
import app.ui3.CompositePostprocessor
import app.ui3.ResizePostprocessor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

// Placeholder painter for failed poster loads, cached per context.
@JvmField
val posterCache: LruCache<Context, Painter> = object : LruCache<Context, Painter>(max(8192, Runtime.getRuntime().maxMemory().toInt() / 8)) {
    // The cost is width × height × 8 for bitmap painters and a flat 1024 for any other painter.
    // For example, a 210 × 300 placeholder costs 504000, against a limit of 8192 or an eighth of
    // the runtime's max memory, whichever is larger.
    override fun sizeOf(key: Context, value: Painter): Int {
        return (value as? BitmapPainter)?.let { holder ->
            val width = holder.intrinsicSize.width.roundToInt()
            val height = holder.intrinsicSize.height.roundToInt()
            height * width * 8
        } ?: 1024
    }
}

/**
 * Tapping the card opens the movie. Tapping the status box under the poster launches openAddToList
 * in the composition's coroutine scope, so that work is cancelled if the card leaves composition.
 * Episode checkbox clicks pass straight through.
 */
@Composable
fun MovieCard(movie: MovieListItem, navController: NavController, onCheckEpisodeClick: (Episode) -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The callbacks are remembered with their inputs as keys, so the same lambda instances survive
    // recomposition until navController, movie, scope or context changes.
    MovieCardContent(
        movie = movie,
        onClick = remember(navController, movie) {
            { navController.openMovie(movie) }
        },
        onPlusClick = remember(scope, navController, movie, context) {
            { scope.launch { navController.openAddToList(movie, context) } }
        },
        onCheckEpisodeClick = onCheckEpisodeClick
    )
}

/**
 * The caller's modifier is appended after the card's own clickable, background and bottom border,
 * so callers can add to them but not drop them.
 */
@Composable
fun MovieCardContent(
    movie: MovieListItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onPlusClick: () -> Unit,
    onCheckEpisodeClick: (Episode) -> Unit
) {
    val context = LocalContext.current
    // The effect is keyed on context, so it is disposed when the card leaves composition or the
    // context changes. Removal runs when the context is not an Activity (the safe cast gives null,
    // and null != false) or when the Activity is already destroyed. A live Activity keeps its
    // placeholder for the other cards.
    DisposableEffect(context) {
        onDispose { if ((context as? Activity)?.isDestroyed != false) posterCache.remove(context) }
    }
    // The width is in pixels and drives the placeholder bitmap, the image resize and
    // showDetailsRow, which holds when the width exceeds 70 dp in pixels. At density 2, 150 px
    // passes (150 − 120 > 20) and 130 px does not (10 > 20 is false).
    val width = context.getPosterWidth()
    // The poster height follows the same 0.7 width-to-height ratio used by aspectRatio below: a
    // width of 210 px gives 300 px.
    val height = (width / 0.7f).roundToInt()
    val density = LocalDensity.current
    // Wide posters leave room for a separate row with year, age rating and duration.
    val showDetailsRow = width - with(density) { 60.dp.toPx() } > with(density) { 10.dp.toPx() }
    // Pixel sizes are converted back to dp for Compose modifiers. heightDp also fixes the text
    // column height and places the secondary badge.
    val widthDp = with(LocalDensity.current) { width.toDp() }
    val heightDp = with(LocalDensity.current) { height.toDp() }
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .background(MaterialTheme.colorScheme.background)
            .hairlineBorder(bottom = true)
            .then(modifier)
    ) {
        // The list sequence number is drawn in the top-right corner only for positive values; zero
        // or a negative value shows nothing.
        if (movie.listSequence > 0) {
            Box(
                modifier = Modifier.padding(10.dp).height(16.dp).align(Alignment.TopEnd),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = movie.listSequence.toString(),
                    color = MaterialTheme.colorScheme.hintTextColor,
                    fontSize = 10.sp
                )
            }
        }
        Row(modifier = Modifier.padding(vertical = 10.dp).fillMaxWidth()) {
            // This Box stacks the poster column and the secondary badge, centering the badge
            // horizontally over the poster.
            Box(contentAlignment = Alignment.TopCenter) {
                Column {
                    // The request resizes the loaded image to exactly width × height, then applies
                    // the movie's own postprocessor through CompositePostprocessor. Crossfade is
                    // on for the transition from the placeholder.
                    val request = ImageRequest.Builder(context)
                        .data(movie.imageUrl?.movieImageUri(width))
                        .transformations(
                            CompositePostprocessor(
                                ResizePostprocessor(width, height),
                                movie.imagePostprocessor(context)
                            )
                        )
                        .crossfade(true)
                        .build()
                    val title = movie.title
                    // This painter is shown while loading: a plain fill in the theme's secondary
                    // background.
                    val placeholder = ColorPainter(MaterialTheme.colorScheme.secondaryBackground)
                    // The error painter is looked up by context on every composition. On a miss it
                    // is drawn once and stored, so later cards with the same context reuse the
                    // bitmap drawn at the first card's width and height.
                    val holder = posterCache.get(context) ?: run {
                        // The bitmap is created at poster size. If the tinted drawable cannot be
                        // made, it is stored with nothing drawn on it.
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val d = getTintedDrawable(context, R.drawable.ic_search_placeholder, resolveThemeAttr(R.attr.colorCustomText2, context))
                        d?.let {
                            val canvas = Canvas(bitmap)
                            // The icon is a 32 dp square centered in the bitmap. For a 210 × 300
                            // bitmap and a 64 px icon, the left, top, right and bottom bounds come
                            // out as 73, 118, 137 and 182.
                            val dpI = dpToPx(32, context)
                            val l = ((bitmap.width - dpI) / 2f).roundToInt()
                            val t = ((bitmap.height - dpI) / 2f).roundToInt()
                            val r = ((bitmap.width + dpI) / 2f).roundToInt()
                            val b = ((bitmap.height + dpI) / 2f).roundToInt()
                            d.bounds = Rect(l, t, r, b)
                            val area = Rect(0, 0, bitmap.width, bitmap.height)
                            val bgPaint = Paint()
                            bgPaint.color = getColorInt(resolveThemeAttr(R.attr.colorCustomBackground1, context), context)
                            bgPaint.style = Paint.Style.FILL
                            // The background is filled before the icon is drawn so the icon sits
                            // on the themed fill.
                            canvas.drawRect(area, bgPaint)
                            d.draw(canvas)
                        }
                        BitmapPainter(bitmap.asImageBitmap()).also {
                            posterCache.put(context, it)
                        }
                    }
                    // The width is fixed and the height is derived from the 0.7 ratio, matching
                    // the bitmap, so the error image fills the same box as a loaded poster.
                    AsyncImage(
                        model = request,
                        contentDescription = title,
                        modifier = Modifier.width(widthDp).aspectRatio(0.7f),
                        placeholder = placeholder,
                        error = holder
                    )
                    // The 60 dp status box under the poster is the add-to-list tap target. Its
                    // height matches the 60 dp ratings row on the right, so both sides end level.
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.secondaryBackground)
                            .clickable(onClick = onPlusClick)
                            .requiredWidth(widthDp)
                            .height(60.dp)
                            .hairlineBorder(top = true, color = MaterialTheme.colorScheme.surface),
                        contentAlignment = Alignment.Center
                    ) {
                        // isActive is true only when the primary user event has a status; with no
                        // event, status and rating are both null.
                        StatusBadge(
                            status = movie.userEvent?.status,
                            isActive = movie.userEvent?.status != null,
                            rating = movie.userEvent?.rating,
                            showBorder = true
                        )
                    }
                }
                // The secondary status is drawn as a small muted badge. A top padding of heightDp
                // − 9 dp puts the 9 dp badge's top 9 dp above the poster's bottom, so it sits on
                // the poster's lower edge.
                if (movie.secondaryUserEvent?.status != null) {
                    StatusBadge(
                        status = movie.secondaryUserEvent!!.status,
                        isActive = true,
                        rating = movie.secondaryUserEvent!!.rating,
                        tint = MaterialTheme.colorScheme.mutedStatus,
                        modifier = Modifier
                            .padding(top = heightDp - 9.dp)
                            .border(2.dp, MaterialTheme.colorScheme.secondaryBackground, CircleShape),
                        size = 9.dp,
                        showBorder = true
                    )
                }
            }
            // The right side takes the remaining width. Its upper column is fixed to the poster
            // height so the bottom row lines up with the status box.
            Column(modifier = Modifier.weight(1f)) {
                Column(
                    modifier = Modifier.padding(start = 15.dp, end = 10.dp).height(heightDp),
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title is dimmed only when both highlightTitleIfPremier and
                        // premierStatusBlocked are true. It stays on one line, ellipsized, and is
                        // weighted without fill so the badges after it keep their room.
                        Text(
                            text = movie.title,
                            modifier = Modifier.weight(1f, fill = false),
                            color = if (movie.highlightTitleIfPremier && movie.premierStatusBlocked) {
                                MaterialTheme.colorScheme.secondaryText
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                            fontSize = 17.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The series and world-premier badges never show together: the
                        // world-premier badge needs showSeriesBadge to be false, and the series
                        // badge also needs a series type. Badge texts are uppercased using the
                        // user's preferred locale.
                        if (movie.showSeriesBadge && movie.type.isSeries) {
                            TagBadge(stringResource(R.string.movie_type_serial).uppercase(getUserPreferences(context).locale))
                        }
                        if (!movie.showSeriesBadge && movie.showWorldPremierBadge) {
                            TagBadge(
                                context.getString(R.string.country_name_world).uppercase(getUserPreferences(context).locale),
                                textColor = colorResource(R.color.gray12),
                                backgroundColor = colorResource(R.color.tagBackgroundWorldPremier)
                            )
                        }
                        if (movie.isReRelease) {
                            TagBadge(
                                context.getString(R.string.movie_re_release).uppercase(getUserPreferences(context).locale),
                                textColor = colorResource(R.color.gray12),
                                backgroundColor = colorResource(R.color.yellow3)
                            )
                        }
                        // The season badge text is the uppercased season label, a space, and the
                        // seasonBadge value.
                        if (movie.seasonBadge != null) {
                            val seasonStr = context.getString(R.string.season_title).uppercase(getUserPreferences(context).locale)
                            TagBadge(
                                seasonStr + " " + movie.seasonBadge,
                                textColor = colorResource(R.color.gray12),
                                backgroundColor = colorResource(R.color.yellow3)
                            )
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This inner row is weighted without fill so a long original title
                        // ellipsizes while the age, 3D and IMAX badges keep their room.
                        Row(modifier = Modifier.weight(1f, fill = false)) {
                            if (movie.originalTitle.isNotBlank()) {
                                Text(
                                    text = movie.originalTitle,
                                    modifier = Modifier.weight(1f, fill = false),
                                    color = MaterialTheme.colorScheme.secondaryText,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            // The year and age rating appear here only when the details row is
                            // off; otherwise they move to that row. The comma appears only after a
                            // non-blank original title: "Title" and "2020" render as "Title,
                            // 2020", while a blank title gives just "2020".
                            if (movie.getYearString().isNotBlank() && !showDetailsRow) {
                                Text(
                                    text = (if (movie.originalTitle.isBlank()) "" else ", ") + movie.getYearString(),
                                    color = MaterialTheme.colorScheme.secondaryText,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.sp,
                                    maxLines = 1
                                )
                            }
                        }
                        if (movie.ageRating.isNotBlank() && !showDetailsRow) {
                            TagBadge(movie.ageRating)
                        }
                        // The 3D and IMAX badges show whether or not the details row is on.
                        if (movie.is3D) {
                            TagBadge(stringResource(R.string.tag_3d))
                        }
                        if (movie.isIMAX) {
                            TagBadge(stringResource(R.string.tag_imax))
                        }
                    }
                    // The details row collects the year, age rating, duration and directory icon.
                    // Without it, a 5 dp spacer keeps the gap before the lines below.
                    if (showDetailsRow) {
                        Row(
                            modifier = Modifier.padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (movie.getYearString().isNotBlank()) {
                                Text(
                                    text = movie.getYearString(),
                                    color = MaterialTheme.colorScheme.secondaryText,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.sp,
                                    maxLines = 1
                                )
                            }
                            if (movie.ageRating.isNotBlank()) {
                                Text(
                                    text = movie.ageRating,
                                    color = MaterialTheme.colorScheme.secondaryText,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.sp,
                                    maxLines = 1
                                )
                            }
                            // The duration is shown only when formatDuration returns non-blank
                            // text for the movie's minutes.
                            if (formatDuration(movie.durationMinutes, context).isNotBlank()) {
                                Text(
                                    text = formatDuration(movie.durationMinutes, context),
                                    color = MaterialTheme.colorScheme.secondaryText,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            // The icon differs for exactly one directory versus more, and is
                            // tinted gray.
                            if (movie.directoryCount > 0) {
                                Image(
                                    painter = painterResource(
                                        if (movie.directoryCount == 1) R.drawable.directory_count_1 else R.drawable.directory_count
                                    ),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(colorResource(R.color.gray8))
                                )
                            }
                        }
                    } else {
                        Spacer(Modifier.size(5.dp))
                    }
                    // The current episode line is the formatted number and name, joined by ", "
                    // after blank parts are dropped. The name falls back to originalName only when
                    // name is empty, so a name of only spaces is filtered out instead of being
                    // replaced.
                    if (movie.currentEpisode != null) {
                        val episode = movie.currentEpisode!!
                        val episodeNumberString = episode.formattedEpisodeNumber(context)
                        val episodeNameString = if (episode.name.isEmpty()) episode.originalName else episode.name
                        val episodeTextFirst = listOf(episodeNumberString, episodeNameString).filter {
                            it.isNotBlank()
                        }.joinToString()
                        Text(
                            text = episodeTextFirst,
                            color = MaterialTheme.colorScheme.secondaryText,
                            fontSize = 14.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Genres ellipsize within the row. The duration follows only when the details
                    // row is off, with a leading ", " only when genres are non-blank.
                    Row(modifier = Modifier.weight(1f, fill = false)) {
                        Text(
                            text = movie.genres,
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.secondaryText,
                            fontSize = 14.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (formatDuration(movie.durationMinutes, context).isNotBlank() && !showDetailsRow) {
                            Text(
                                text = (if (movie.genres.isBlank()) "" else ", ") + formatDuration(movie.durationMinutes, context),
                                color = MaterialTheme.colorScheme.secondaryText,
                                fontSize = 14.sp,
                                letterSpacing = 0.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // Countries with director appear only when there is no current episode, no
                    // next episodes and no person role, and the details row is on.
                    if (movie.currentEpisode == null && movie.nextEpisodes.isEmpty() && movie.personRole.isBlank() && showDetailsRow) {
                        Text(
                            text = movie.countriesWithDirector,
                            color = MaterialTheme.colorScheme.secondaryText,
                            fontSize = 14.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The person role line shows whenever personRole is non-blank, regardless of
                    // the details row.
                    if (movie.personRole.isNotBlank()) {
                        Text(
                            text = movie.personRole,
                            color = MaterialTheme.colorScheme.secondaryText,
                            fontSize = 14.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // With no next episodes, the bottom holds four equal-width rating summaries, 60 dp
                // tall like the status box. Otherwise only the first next episode is shown, with
                // its checkbox.
                val episodes = movie.nextEpisodes
                if (episodes.isEmpty()) {
                    Row(
                        modifier = Modifier.height(60.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        movie.run {
                            RatingSummary(ratingFriends, Modifier.weight(1f))
                            RatingSummary(rating, Modifier.weight(1f))
                            RatingSummary(ratingImdb, Modifier.weight(1f))
                            RatingSummary(ratingCritics, Modifier.weight(1f))
                        }
                    }
                } else {
                    val ep = episodes.first()
                    Row(
                        modifier = Modifier.padding(horizontal = 15.dp),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // The episode name is shown as is, with no fallback to the original
                            // name as in the current episode line above.
                            Text(
                                text = ep.name,
                                fontSize = 12.sp,
                                letterSpacing = 0.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            val episodeNumberString = ep.formattedEpisodeNumber(context)
                            val seasonStr = context.getString(R.string.season_title)
                            val episodeStr = context.getString(R.string.episode_alt)
                            // The line reads the formatted number, an en dash, the season label
                            // and number, a comma, then the episode label and number.
                            val episodeNumberFormatted = episodeNumberString + " – " + seasonStr + " " + ep.season + ", " + episodeStr + " " + ep.number
                            Text(
                                text = episodeNumberFormatted,
                                color = MaterialTheme.colorScheme.secondaryText,
                                fontSize = 12.sp,
                                letterSpacing = 0.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // A missing date gives an empty string rather than hiding the Text.
                            val dateString = ep.date?.let {
                                it.formatDatePair(context)
                            } ?: ""
                            Text(
                                text = dateString,
                                color = MaterialTheme.colorScheme.secondaryText,
                                fontSize = 12.sp,
                                letterSpacing = 0.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // Checkbox clicks pass this first next episode to onCheckEpisodeClick.
                        EpisodeCheckbox(ep, onCheckEpisodeClick)
                    }
                }
            }
        }
    }
}
