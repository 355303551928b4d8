/*
 * Turns each GalleryItem of the photo list into entries of a lazy list: picture rows, headers,
 * separators and a season strip. It is called once per item with the list scope, the item's index
 * and a getter for that item. The collapsed map and the header indices are keyed by those same
 * list indices: a season header writes the map for its section, and picture rows read it to decide
 * whether they appear at all. Each entry's content calls the getter, so it runs only when that
 * entry is composed.
 */
package app.gallery

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.photos.PhotosListLoader.GalleryItem
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import photoslist.PhotoItem

/**
 * The rows of the photo grid. Collapsed rows (true in collapsed) are left out; a movie header
 * opens the movie, a season header folds or unfolds its section, and the season list scrolls to a
 * season's header.
 */
internal class PhotoGridContent(
    private val collapsed: SnapshotStateMap<Int, Boolean>,
    private val scope: CoroutineScope,
    private val photoState: LazyPagingItems<GalleryItem>,
    private val headers: List<Int>,
    private val scrollState: LazyListState,
    private val context: Context,
    private val onMovieClick: (Movie) -> Unit,
    private val onPhotoClick: (PhotoItem) -> Unit,
) : (LazyListScope, Int, GalleryItem, () -> GalleryItem?) -> Unit {

    /**
     * Keys join the kind with the index, so entries of different kinds can never share a key, and
     * entries stay unique as long as the indices do.
     */
    override fun invoke(list: LazyListScope, index: Int, item: GalleryItem, get: () -> GalleryItem?) {
        // A row whose index maps to true adds no entry at all; a missing entry or false shows it.
        when (item) {
            is GalleryItem.PictureRow -> if (collapsed[index] != true) {
                list.item(key = "row-$index") {
                    // The grid item gets a lambda around get rather than its result, so the item
                    // is read when the row is drawn.
                    with(PhotoGridItem({ get() }, item, onPhotoClick, context)) { Content() }
                }
            }
            is GalleryItem.MovieHeader -> list.item(key = "header-$index") {
                // With a movie the title is "Title, 2010", or just the title when the year is 0 or
                // less; without a movie it is the season label, with season 0 when the season is
                // null.
                val movie = item.movie
                Text(
                    text = movie?.let { listOfNotNull(it.title, it.year.takeIf { year -> year > 0 }).joinToString() }
                        ?: stringResource(R.string.gallery_season, item.season ?: 0),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onHeaderClick(item, index) }
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                )
                get()
            }
            // Separator is a single object, so it is matched by equality, not by type.
            GalleryItem.Separator -> list.item(key = "separator-$index") { Spacer(Modifier.height(10.dp)) }
            is GalleryItem.SeasonList -> list.item(key = "seasons-$index") {
                // One clickable label per season in the item's list, in list order.
                Row(Modifier.padding(horizontal = 10.dp, vertical = 5.dp)) {
                    item.seasons.forEach { season ->
                        Text(
                            stringResource(R.string.gallery_season, season),
                            modifier = Modifier
                                .clickable {
                                    // Launched in the given scope, so the scroll keeps running
                                    // after the click handler returns.
                                    scope.launch {
                                        // The season's number as text fills both fields of the
                                        // NamedItem, which the scroll job uses to find that
                                        // season's header.
                                        ScrollToSelectedPhotoJob(photoState, headers, scrollState, collapsed, NamedItem(season.toString(), season.toString(), true))
                                            .run(this)
                                    }
                                }
                                .padding(5.dp),
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
                get()
            }
        }
    }

    // A movie opens; a season header flips its section, up to the next header, to the opposite
    // of the header's own state.
    private fun onHeaderClick(header: GalleryItem.MovieHeader, index: Int) {
        // A header with a movie only opens it; folding applies only to season headers.
        val movie = header.movie
        if (movie != null) {
            onMovieClick(movie)
        } else if (header.season != null) {
            // The new state is the opposite of the header's own entry, with a missing entry read
            // as unfolded.
            val fold = !(collapsed[index] ?: false)
            // headers must be in ascending order for this to find the next header; the last
            // section runs to the end of the list. Example: headers [0, 5, 12] and a click on the
            // header at 5 give end 12.
            val end = headers.firstOrNull { it > index } ?: photoState.itemCount
            // The header's own index is set too, so the next click reads it and flips the whole
            // section back; header entries never check the map, so the header itself stays
            // visible.
            for (i in index until end) {
                collapsed[i] = fold
            }
        }
    }
}
