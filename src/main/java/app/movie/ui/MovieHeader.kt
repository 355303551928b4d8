package app.movie.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import android.graphics.Bitmap
import ui.components.LabelText
import androidx.navigation.NavController
import app.model.User
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.openUrl
import app.ui.status.RenderRatingLabel
import coil3.compose.AsyncImage
import com.cytavio.kinoriumapp.R

/**
 * The movie page's header: the poster at the ratio the page measured, the title and the original
 * title with the year (a long press copies either), genres with the running time, countries with
 * the age limit, the production status on its tag colour, and the ratings. The Cytavio, critics and
 * IMDb ratings (RenderRatingLabel) open their pages, the friends' rating the friends' votes (ActionTask kind 0).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MovieHeader(
    header: MovieHeaderItem,
    headerHeight: MutableState<Int>,
    aspectRatio: Float,
    navigator: NavController?,
    onCopy: (String, String) -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onPosterClick: (Rect, Bitmap?) -> Unit,
) {
    val context = LocalContext.current
    // The poster's bounds in the root, where the expanded poster opens from (PosterStateUpdater).
    val posterRect = remember { mutableStateOf<Rect?>(null) }
    // A long press hands the text to onCopy, labelled with the title.
    val copy = { text: String -> onCopy(header.title, text) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // The header's height, against which the page tells whether it has scrolled away.
            .onGloballyPositioned { headerHeight.value = it.size.height }
            .background(colorResource(R.color.movieHeaderBackground))
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The video link, the poster (a tap opens it expanded) and the photo link, as the person header has them.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                LabelText(stringResource(R.string.video), header.videoCount > 0, Modifier.padding(horizontal = 12.dp), onVideoClick)
            }
            AsyncImage(
                model = header.imageUrl,
                contentDescription = header.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(135.dp)
                    .aspectRatio(aspectRatio)
                    .onGloballyPositioned(PosterStateUpdater(posterRect))
                    .clickable { posterRect.value?.let { onPosterClick(it, null) } },
            )
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                LabelText(stringResource(R.string.photo), header.movieMediaItems.any { it.isEnabled }, Modifier.padding(horizontal = 12.dp), onPhotoClick)
            }
        }
        Spacer(Modifier.height(12.dp))
        Box(
            modifier = Modifier.combinedClickable(onClick = {}, onLongClick = { copy(header.title) }),
            content = copyableTextItem(header),
        )
        Box(
            modifier = Modifier.combinedClickable(onClick = {}, onLongClick = { copy(header.originalTitleWithYear) }),
            content = secondaryCopyableTextItem(header),
        )
        listOf(header.genreWithDuration, header.countriesWithRatings).filter { it.isNotBlank() }.forEach {
            Text(
                text = it,
                color = colorResource(R.color.white50),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 6.dp),
            )
        }
        if (header.productionStatus.isNotEmpty()) {
            Text(
                text = header.productionStatus,
                color = colorResource(R.color.white90),
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(
                        if (header.productionStatusColorRes != 0) colorResource(header.productionStatusColorRes)
                        else colorResource(R.color.tagBackgroundSeries)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            RenderRatingLabel(header.cytavioRating, Modifier.clickable { openUrl(context, header.cytavioRatingUri, true) })
            RenderRatingLabel(header.imdbRating, Modifier.clickable { openUrl(context, header.imdbRatingUri, true) })
            RenderRatingLabel(header.criticsRating, Modifier.clickable { openUrl(context, header.criticsRatingUri, true) })
            RenderRatingLabel(header.friendsRating, Modifier.clickable(onClick = ActionTask(0, navigator, header)))
        }
    }
}

/**
 * The header item's content as MovieInfoItem calls it, with the item's composer: the header drawn
 * by MovieHeader, whose long presses copy a title through onMovieCardClick, whose friends' rating
 * navigates with navigator, whose photo and video links run onStoryboardInfoClick and onPhotoViewerOpen
 * (MovieScreen's onPhotoClick and onVideoClick) and whose poster opens through onPosterClick.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER", "UNCHECKED_CAST")
fun MovieHeaderContent(
    header: MovieHeaderItem,
    selectionState: MutableState<Int>,
    expanded: Boolean?,
    aspectRatio: Float,
    navigator: NavController?,
    eventBus: (User) -> Unit,
    onStoryboardInfoClick: () -> Unit,
    onPhotoViewerOpen: () -> Unit,
    onMovieCardClick: (String, String) -> Unit,
    onPosterClick: (Rect, Bitmap?) -> Unit,
    composer: Composer,
    changed: Int
) {
    val content: @Composable () -> Unit = { MovieHeader(header, selectionState, aspectRatio, navigator, onMovieCardClick, onStoryboardInfoClick, onPhotoViewerOpen, onPosterClick) }
    // A composable lambda runs as a function of the composer and the changed flags.
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
