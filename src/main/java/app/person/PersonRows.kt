package app.person

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.extension.openUrl
import app.model.InstagramPicture
import app.theme.placeholderColor
import coil3.compose.AsyncImage

/**
 * The title row of a foldable block: the block's row with its icon, chips and an arrow that
 * points down while [isFolded] holds true and up otherwise. A click on the row runs [onClick],
 * or folds and unfolds the block when there is none; a click on the arrow always does.
 */
@Composable
fun PersonActionRow(
    text: String,
    textStyle: Painter?,
    maxLines: Int,
    items: List<Pair<String, Color>>,
    icons: List<Pair<String, Color>>,
    isFolded: MutableState<Boolean>,
    onClick: (() -> Unit)?
) {
    val onRowClick = remember(onClick, isFolded) {
        { if (onClick != null) onClick() else isFolded.toggle() }
    }
    val onArrowClick = remember(isFolded) { { isFolded.toggle() } }
    PersonInfoItem(
        text = text,
        imageState = textStyle,
        maxCharacterCount = maxLines,
        strings = items,
        tags = icons,
        weight = if (isFolded.value) 90f else -90f,
        totalBudget = true,
        onPasswordChange = onRowClick,
        totalNumberOfCharacters = onArrowClick
    )
}

/**
 * A titled block of the person page: its row (icon, title, count chips and arrow; a click runs
 * [onClick]) over its [content].
 */
@Composable
fun ContainerSurface(
    title: String,
    modifier: Modifier,
    icon: Painter?,
    items: List<Pair<String, Color>>,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(modifier) {
        PersonInfoItem(text = title, imageState = icon, tags = items, onPasswordChange = onClick)
        content()
    }
}

/** A row of photos, [spacing] dp apart. */
@Composable
fun PhotosSection(photos: PersonPhotoListItem, spacing: Float) {
    val context = LocalContext.current
    val content = remember(photos, context, spacing) { PersonPhotoListRowContent(photos, context, spacing) }
    LazyRow(content = content)
}

/** Every photo of a row shares one content type. */
class PhotosKeyLambda(private val list: List<InstagramPicture>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}

/**
 * Item content of a photo row: the photo at its own aspect ratio, 140 dp high, the row's ends
 * padded by 20 dp; a click opens the photo's page.
 */
fun PhotoPagerItem(
    list: List<InstagramPicture>,
    context: Context,
    photoList: PersonPhotoListItem,
    spacing: Float
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val photo = list[index]
    val start = if (index == 0) 20f else spacing / 2
    val end = if (index == photoList.list.size - 1) 20f else spacing / 2
    AsyncImage(
        model = photo.uri,
        contentDescription = null,
        modifier = Modifier
            .padding(start = start.dp, end = end.dp, bottom = 15.dp)
            .height(140.dp)
            .aspectRatio(photo.ratio, true)
            .clickable { openUrl(context, photo.externalUri, true) },
        placeholder = ColorPainter(MaterialTheme.colors.placeholderColor()),
        error = ColorPainter(MaterialTheme.colors.placeholderColor())
    )
}
