/*
 * Shows a full-screen black gallery: a header with a close button, an "n of m" label and actions;
 * a pager of images read from the loader's paging flow; and the current picture's specifics at the
 * bottom. The header actions and the footer follow the loaded item at the pager's current page and
 * fall back to the tapped picture while that page has not loaded. The permission handler is built
 * from that same current picture, so a granted permission acts on the picture in view.
 */
package app.gallery

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.extension.parseUri
import app.photos.PhotosListLoader
import coil3.compose.AsyncImage
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture

/**
 * Shared icon slots for the gallery's buttons, each tinted white; only the download icon has no
 * content description.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.back), tint = colorResource(R.color.white))
}

internal val downloadIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_download), contentDescription = null, tint = colorResource(R.color.white))
}

internal val shareIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_share), contentDescription = stringResource(R.string.placeholder_share), tint = colorResource(R.color.white))
}

/**
 * The photo pager: the type's pictures one per page (totalSize pages until the list has loaded),
 * starting at the one tapped, with "n of m" once it has loaded, the movie it comes from, a close
 * button and GalleryTopAppBar's actions: save (downloadCallback; below Android Q after the storage
 * permission) and share the picture's link (onStartActivity).
 */
@Composable
internal fun PhotoGalleryScreen(
    viewModel: PhotosListLoader,
    selectedPicture: GalleryPicture,
    selectedPictureIndex: Int,
    totalSize: Int,
    navController: NavController,
    downloadCallback: (Uri) -> Unit,
    onStartActivity: (Intent) -> Unit,
) {
    val pictures = viewModel.galleryPictures.collectAsLazyPagingItems()
    // The page count is the loaded item count, or totalSize while nothing has loaded. Example: 0
    // loaded and totalSize 40 gives 40 pages, so initial page 12 can be opened at once. A negative
    // index starts at page 0.
    val pagerState = rememberPagerState(initialPage = selectedPictureIndex.coerceAtLeast(0)) {
        pictures.itemCount.takeIf { it > 0 } ?: totalSize
    }
    // A page not yet in the loaded snapshot gives null, so the tapped picture stands in.
    val picture = pictures.itemSnapshotList.items.getOrNull(pagerState.currentPage) ?: selectedPicture
    // The launcher asks for one permission, and its result goes to a handler holding the current
    // picture and the download callback.
    val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultHandler(picture, downloadCallback))

    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Box(Modifier.fillMaxWidth()) {
            // Closing pops the gallery off the navigation back stack.
            IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.align(Alignment.CenterStart), content = closeIcon)
            Text(
                // Blank until the pictures have loaded, as the compiled label has it.
                if (pictures.itemCount > 0) stringResource(R.string.x_item_from_y, pagerState.currentPage + 1, pictures.itemCount) else "",
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.white),
                textAlign = TextAlign.Center,
            )
            // The actions get the same picture, callbacks and permission launcher as the rest of
            // the screen.
            Row(Modifier.align(Alignment.CenterEnd)) {
                with(GalleryTopAppBar(picture, downloadCallback, permissions, onStartActivity)) { Content() }
            }
        }
        // Weight 1 gives the pager the height between the header and the specifics text.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val shown = pictures.itemSnapshotList.items.getOrNull(page) ?: selectedPicture.takeIf { page == selectedPictureIndex }
            // Reading the page's item through the paging items lets Paging load what follows.
            if (page < pictures.itemCount) pictures[page]
            // The Box keeps each page full size; a page with no picture stays empty.
            Box(Modifier.fillMaxSize()) {
                if (shown != null) {
                    // The image URI is asked for at the largest size's width, or 0 when the
                    // picture has no largest size.
                    AsyncImage(
                        model = parseUri(shown.picture.imageUriString(shown.picture.largestSize?.width ?: 0)),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
        // A picture without specifics shows an empty line.
        Text(
            picture.specifics.orEmpty(),
            modifier = Modifier.fillMaxWidth().padding(15.dp),
            color = colorResource(R.color.white90),
        )
    }
}
