/*
 * Renders the loader's paging flow through PagingList as a list of section headers and picture
 * rows. A failed load shows a message with a reload button, and an empty result shows nothing. The
 * flow is also collected here into LazyPagingItems to find header positions and build a snapshot
 * map of per-position collapsed flags. That map, the header positions, the scope, the list state
 * and both click callbacks go to PhotoGridContent, which renders each item.
 */
package app.gallery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cytavio.kinoriumapp.domain.entities.Movie
import photoslist.PhotoItem
import app.photos.PhotosListLoader
import app.photos.PhotosListLoader.GalleryItem
import app.compose3.PagingList

/**
 * Paged grid of photos grouped under section headers.
 *
 * @param model Source of the paged gallery items
 * @param onMovieClick Callback invoked when a movie is tapped
 * @param onPhotoClick Callback invoked when a photo is tapped
 * @param modifier The modifier to apply to the list
 */
@Composable
internal fun PhotoGridComponent(
    model: PhotosListLoader,
    onMovieClick: (Movie) -> Unit,
    onPhotoClick: (PhotoItem) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The scope belongs to this composition and is cancelled when the composable leaves it.
    val cScope = rememberCoroutineScope()
    // The same list state is given to PagingList and to PhotoGridContent, so the content can
    // scroll the displayed list.
    val scrollState = rememberLazyListState()

    val flowPagedFlowState: LazyPagingItems<GalleryItem> =
        model.pagingFlow.collectAsLazyPagingItems()
    // Positions of MovieHeader items among the loaded snapshot items. For example, headers at 0, 5
    // and 12 give [0, 5, 12].
    val indices: List<Int> = flowPagedFlowState.itemSnapshotList.items.mapIndexedNotNull { index, it ->
        if (it is GalleryItem.MovieHeader) index else null
    }
    // Rows from the second section on start out collapsed
    val scrollCounts: SnapshotStateMap<Int, Boolean> = remember(indices) {
        SnapshotStateMap<Int, Boolean>().apply {
            putAll(
                (0 until flowPagedFlowState.itemCount).map {
                    // Each position at or after the second header maps to true. With indices [0,
                    // 5, 12] and 20 items, positions 0–4 get false and 5–19 get true. With fewer
                    // than two headers, the Int.MAX_VALUE fallback makes every entry false.
                    // Because the map is remembered on indices, it is rebuilt, and any expanded
                    // state is reset, whenever the header positions change.
                    it to (it >= (indices.getOrNull(1) ?: Int.MAX_VALUE))
                }.toMap()
            )
        }
    }

    PagingList(
        model.pagingFlow, "photoGrid",
        modifier,
        state = scrollState,
        errorContent = {
            item(key = "error") {
                Column(Modifier.fillMaxWidth().padding(25.dp)) {
                    Text(stringResource(R.string.list_load_error))
                    // Reload calls invalidate on the loader through ModelRefreshAction.
                    TextButton(onClick = ModelRefreshAction(model)) { Text(stringResource(R.string.list_reload)) }
                }
            }
        },
        emptyContent = {},
        itemContent = remember(
            context, cScope, flowPagedFlowState, indices, scrollCounts, scrollState, onMovieClick, onPhotoClick
        ) {
            // The content is recreated only when one of the remember keys changes, so it always
            // holds the current map, header positions and callbacks.
            PhotoGridContent(
                scrollCounts, cScope, flowPagedFlowState, indices, scrollState, context, onMovieClick, onPhotoClick
            )
        }
    )
}
