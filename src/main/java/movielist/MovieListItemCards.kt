/*
 * Draws movie poster cards: two entry points turn a MovieListItem into the arguments of
 * drawMovieCard, and show MovieItemPlaceholder when the item is null. drawMovieCard builds a Coil
 * image request whose transformations are combined in one CompositePostprocessor, then stacks the
 * title, cover, status badges and ellipsis inside a clickable box. Optional title and year lines
 * go below that box. The card's measured width is kept in remembered state, and the badges only
 * appear once onSizeChanged has reported a non-zero width.
 */
package movielist

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import app.ui.status.StatusBadge
import app.model.EventLog
import app.theme.themedColor
import app.theme.cardBackgroundColor
import theme.ellipsisColor
import app.theme.imagePlaceholder
import app.theme.secondaryText
import app.ui3.StripePostprocessor
import app.ui3.CompositePostprocessor
import app.ui3.LinearGradientPostprocessor
import app.ui3.ProcessorPostprocessor
import app.ui3.ResizePostprocessor
import app.extension.dpToPx

@Composable
fun drawMovieCard(
    title:String,
    coverUri:Uri,
    userRating:String,
    userEvent: EventLog?,
    secondaryUserEvent: EventLog?,
    noEventText:Boolean,
    statusGravity:Alignment,
    hideStatusGradient:Boolean,
    highlightText:Boolean,
    top500:Boolean,
    overallSize:DpSize?,
    centerMovieTitle: Boolean,
    onImageClick:()->Unit
){
    // Card width in pixels; status badges are shown once it has been measured
    val cardWidth = remember { mutableStateOf(0) }
    // When highlightText is set, themedColor picks the background from two colour resources;
    // otherwise the scheme background is used.
    val backgroundColor = if (highlightText) {
        MaterialTheme.colorScheme.themedColor(R.color.yellow50, R.color.yellow15)
    } else {
        MaterialTheme.colorScheme.background
    }
    var cardModifier = Modifier
        .background(backgroundColor)
        .onSizeChanged { cardWidth.value = it.width }
    // A fixed size adds the box padding and room for the text below. For example, a 100x140dp
    // cover gives a 115x211dp card, where the 15dp extra width is the 7.5dp padding on each side.
    if (overallSize != null) {
        cardModifier = cardModifier.size(overallSize.width + 15.dp, overallSize.height + 71.dp)
    }
    Column(
        modifier = cardModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(7.5.dp)
                .background(MaterialTheme.colorScheme.cardBackgroundColor, RoundedCornerShape(2))
                .clickable(onClick = onImageClick)
        ) {
            // With noEventText false, the title is drawn inside the box before the image, so the
            // image covers it. The error painter is transparent, so a failed load leaves the title
            // visible.
            if (!noEventText) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center).padding(15.dp),
                    color = MaterialTheme.colorScheme.secondaryText,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5
                )
            }
            val context = LocalContext.current
            val imageRequestBuilder = ImageRequest.Builder(context).data(coverUri)
            // A resize step is only added for a fixed size, using its width and height converted
            // to whole pixels. Otherwise a null entry is passed to CompositePostprocessor.
            val resizeTransformation = if (overallSize == null) {
                null
            } else {
                with(LocalDensity.current) {
                    ResizePostprocessor(overallSize.width.roundToPx(), overallSize.height.roundToPx())
                }
            }
            // Darkens the cover under the status badge
            val gradientTransformation = if (!hideStatusGradient && userEvent?.status != null) {
                // This is built only when the status badge would be drawn and the gradient is not
                // hidden. Both gradient ends use the same colour resource.
                LinearGradientPostprocessor(
                    context.getColor(R.color.blackBackground30),
                    context.getColor(R.color.blackBackground30)
                )
            } else {
                null
            }
            val imageRequest = imageRequestBuilder
                .transformations(
                    CompositePostprocessor(
                        resizeTransformation,
                        gradientTransformation,
                        if (hideStatusGradient) ProcessorPostprocessor() else null,
                        StripePostprocessor.Factory.create(
                            context, false, false, false, overallSize != null && top500, false, false, false
                        )
                    )
                )
                .crossfade(true)
                .build()
            // The aspect ratio is width divided by height, so a 100dp wide image is about 140dp
            // tall.
            AsyncImage(
                model = imageRequest,
                contentDescription = title,
                modifier = Modifier.aspectRatio(0.71428573f),
                placeholder = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder()),
                error = ColorPainter(colorResource(R.color.transparent))
            )
            // The badge waits for the card's first measure (its width is 0 until then).
            if (cardWidth.value > 0 && userEvent?.status != null) {
                StatusBadge(
                    userEvent.status,
                    true,
                    Modifier.padding(8.dp).align(statusGravity),
                    rating = userEvent.rating
                )
            }
            // The second badge is always placed at the bottom end with a grey tint.
            // MovieListItemClickable passes null here, so only MovieListItem can show it.
            if (cardWidth.value > 0 && secondaryUserEvent?.status != null) {
                StatusBadge(
                    secondaryUserEvent.status,
                    true,
                    Modifier.padding(8.dp).align(Alignment.BottomEnd),
                    rating = secondaryUserEvent.rating,
                    tint = Color(165, 165, 165)
                )
            }
            // The three dots are drawn last, so they sit on top of the cover and badges at the
            // centre.
            if (centerMovieTitle) {
                Text(
                    text = "•••",
                    modifier = Modifier.align(Alignment.Center).padding(top = 5.dp),
                    color = MaterialTheme.colorScheme.ellipsisColor(),
                    fontSize = 32.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Despite the flag's name, true moves the title below the cover (up to two lines) and adds
        // the userRating text under it.
        if (noEventText) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 2.5.dp, top = 2.5.dp, end = 2.5.dp, bottom = 0.dp),
                color = if (highlightText) MaterialTheme.colorScheme.secondaryText else MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = userRating,
                modifier = Modifier.padding(bottom = 7.5.dp),
                color = MaterialTheme.colorScheme.secondaryText,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The weighted spacer fills whatever height is left in the column. This only matters
            // when overallSize fixes the card height.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(MaterialTheme.colorScheme.background)
            )
        }
    }
}
/**
 * Renders a feed card with fixed options: no fixed size, no below-cover text, gradient shown and
 * no highlight. A null item renders the placeholder and returns early. The click handler passes
 * the same item back as a MovieConvertible.
 */
@Composable
fun MovieListItem(
    event: MovieListItem?,
    onClick:(MovieConvertible)->Unit,
    statusGravity:Alignment = Alignment.BottomStart
){

    if (event == null) {
        MovieItemPlaceholder()
        return
    }

    val eventTitle = event.title
    // The cover URI comes from the item's image template given 100dp in pixels. A missing template
    // falls back to Uri.EMPTY, which the image loader then handles as its error case.
    val eventDashboardUri = event.imageUrl?.movieImageUri(dpToPx(100, LocalContext.current)) ?: Uri.EMPTY
    // The year string fills drawMovieCard's userRating slot. That slot is only drawn when
    // noEventText is true, so it is never shown from here.
    val eventRating = event.getYearString()
    val userEvent = event.userEvent
    val secondaryUserEvent = event.secondaryUserEvent
    // Any rank of zero or below counts as not top 500. Since overallSize is null here, this flag
    // never reaches the stripe step.
    val top500 = (event.top500Rank>0)

    drawMovieCard(
        eventTitle,
        eventDashboardUri,
        eventRating,
        userEvent = userEvent,
        secondaryUserEvent = secondaryUserEvent,
        noEventText = false,
        statusGravity = statusGravity,
        hideStatusGradient = false,
        highlightText = false,
        top500 = top500,
        overallSize = null,
        centerMovieTitle = false,
        onImageClick = { onClick(event)}
        )
}

/**
 * Renders a card whose size, text placement, gradient and highlight are chosen by the caller.
 * withText maps to noEventText, so true shows the title and year under the cover. noMovieGradient
 * hides the status gradient and adds ProcessorPostprocessor to the transformations. The secondary
 * badge is always absent.
 */
@Composable
fun MovieListItemClickable(
    movieListItem: MovieListItem?,
    overallSize: DpSize?,
    onClick:(MovieConvertible)->Unit,
    withText:Boolean,
    statusGravity: Alignment = Alignment.BottomStart,
    noMovieGradient:Boolean = false,
    highlightText:Boolean,
    centerText: Boolean = false
){


    if (movieListItem == null) {
        MovieItemPlaceholder()
        return
    }

    val eventTitle = movieListItem.title
    val imageUriTemplate = movieListItem.imageUrl
    // The cover URI is resolved the same way as in MovieListItem, with Uri.EMPTY when there is no
    // image template.
    val eventDashboardUri = imageUriTemplate?.movieImageUri(dpToPx(100, LocalContext.current)) ?: Uri.EMPTY
    val eventRating = movieListItem.getYearString()
    val userEvent = movieListItem.userEvent
    val top500 = (movieListItem.top500Rank>0)
    drawMovieCard(
        eventTitle,
        eventDashboardUri,
        eventRating,
        userEvent = userEvent,
        secondaryUserEvent = null,
        noEventText = withText,
        statusGravity = statusGravity,
        hideStatusGradient = noMovieGradient,
        highlightText = highlightText,
        top500 = top500,
        overallSize = overallSize,
        centerMovieTitle = centerText,
        onImageClick = {
            onClick(movieListItem)
        }
    )
}


/**
 * Shown for null items: a padded, transparent, empty surface on the scheme background. It has no
 * fixed size, so its extent depends on the caller's layout constraints.
 */
@Composable
fun MovieItemPlaceholder(){
    Box(modifier = Modifier
        .background(MaterialTheme.colorScheme.background)) {
        Surface(
            modifier = Modifier.padding(7.5.dp),
            color = colorResource(R.color.transparent)
        ) {}
    }
}
