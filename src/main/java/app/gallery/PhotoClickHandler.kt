/*
 * Turns a tap on a PhotoItem into navigation to the gallery screen. The handler reads the entity
 * type and the photo type at position from the ListHolder, and converts the picture through the
 * loader. It also passes the picture's index in the loaded snapshot and the total item count.
 * position must be a valid index into photoTypes.
 */
package app.gallery

import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import app.navigation.GalleryFragmentAction
import app.photos.ListHolder
import photoslist.PhotoItem
import app.photos.PhotosListLoader

internal class PhotoClickHandler(
    private val handler: NavController?,
    private val gallery: ListHolder,
    private val position: Int,
    private val photoState: LazyPagingItems<GalleryPicture>,
    private val viewModel: Lazy<PhotosListLoader>
) : (PhotoItem) -> Unit {

    override fun invoke(picture: PhotoItem) {
        val pt = picture.picture
        // indexOfFirst gives -1 when no loaded snapshot entry holds the tapped picture. The Lazy
        // loader is only resolved here, on click. toGalleryPicture runs with the loader as the
        // receiver scope.
        handler?.navigate(
            GalleryFragmentAction(
                gallery.entityType,
                gallery.photoTypes[position],
                viewModel.value.run { PhotosListLoader.SectionItem(null, null, null, emptyList()).toGalleryPicture(pt) },
                photoState.itemSnapshotList.indexOfFirst { it?.picture == pt },
                photoState.itemCount
            )

        )
    }
}
