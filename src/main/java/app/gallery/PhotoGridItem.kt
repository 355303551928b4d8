/*
 * Draws one PictureRow as a horizontal row of clickable photo boxes, then calls onRendered. Each
 * box loads the picture's image for its pixel width and converts its pixel width and height to dp
 * for the image size. The image is cropped to fill that size, and a flag image is aligned to the
 * bottom-start corner. Both images show the theme's outlineVariant color while loading and on
 * error. A tap passes that photo's PhotoItem to onPhotoClick.
 */
package app.gallery

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.extension.parseUri
import photoslist.PhotoItem
import app.photos.PhotosListLoader.GalleryItem

internal class PhotoGridItem(
    private val onRendered: () -> Unit,
    private val state: GalleryItem,
    private val onPhotoClick: (PhotoItem) -> Unit,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content() {
        // Precondition: the item must be a PictureRow, because any other GalleryItem makes this
        // cast throw.
        val sp = (state as GalleryItem.PictureRow)

            Row(modifier = Modifier.fillMaxWidth()) {
                // ptIndex only drives the gaps. Pictures with a nonzero rowIndex get a 2dp top
                // gap, and every picture but the last gets a 2dp end gap. For example, three
                // pictures get end padding of 2, 2 and 0 dp.
                sp.pictures.mapIndexed { ptIndex, pt ->
                    Box(
                        modifier = Modifier
                            .padding(
                                top = if (pt.rowIndex != 0) 2.dp else 0.dp,
                                end = if (ptIndex < sp.pictures.size - 1) 2.dp else 0.dp
                            )
                            .clickable {
                                onPhotoClick(pt)
                            },
                        contentAlignment = Alignment.BottomStart
                    ) {
                        // The requested URI depends on pt.width in pixels. LocalDensity turns the
                        // pixel size into dp, so 300 px at density 2.0 becomes 150 dp.
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(
                                parseUri(pt.picture.imageUriString(pt.width))
                            ).crossfade(true).build(),
                            placeholder = ColorPainter(MaterialTheme.colorScheme.outlineVariant),
                            error = ColorPainter(MaterialTheme.colorScheme.outlineVariant),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.size(
                                LocalDensity.current.run { pt.width.toDp() },
                                LocalDensity.current.run { pt.height.toDp() }
                            )
                        )
                        // Flag overlaid in the bottom-start corner of the photo
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(
                                pt.picture.flagImageUri(context)
                            ).crossfade(true).build(),
                            contentDescription = null,
                            modifier = Modifier.padding(7.dp),
                            placeholder = ColorPainter(MaterialTheme.colorScheme.outlineVariant),
                            error = ColorPainter(MaterialTheme.colorScheme.outlineVariant)
                        )
                    }

                }
            }
        // This runs in the composable body, so it fires on every composition of the item, after
        // the row has been emitted.
        onRendered()
    }
}
