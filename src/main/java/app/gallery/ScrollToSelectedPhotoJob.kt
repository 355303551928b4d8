/*
 * Uses the same collapsed-flag convention as PhotoGridComponent's map, where true means collapsed.
 * It finds the header, clears the flags of its section, then subtracts the collapsed entries above
 * it to get the header's index in the rendered list.
 */
package app.gallery

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.paging.compose.LazyPagingItems
import com.cytavio.domain.entities.filter.NamedItem
import kotlinx.coroutines.CoroutineScope
import app.photos.PhotosListLoader.GalleryItem

/**
 * Expands the section whose header matches [item] and scrolls the grid to that header,
 * leaving out the collapsed rows above it.
 */
internal class ScrollToSelectedPhotoJob(
    private val photoState: LazyPagingItems<GalleryItem>,
    private val indices: List<Int>,
    private val scrollState: LazyListState,
    private val selection: SnapshotStateMap<Int, Boolean>,
    private val item: NamedItem
) {
    /**
     * scrollToItem suspends, so this must be called from a coroutine.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        // Matches the first MovieHeader whose season equals item.id parsed as an Int; a
        // non-numeric id is compared as 0. Non-header items yield null, which never matches.
        val posisSeason = photoState.itemSnapshotList.items.indexOfFirst { valueposition ->
            val value = (valueposition as? GalleryItem.MovieHeader)?.season
            value == (item.id.toString().toIntOrNull() ?: 0)
        }
        // With no matching header, no flag changes and no scroll happens.
        if (posisSeason < 0) return
        val posseasonValue: Int? = indices.firstOrNull { it > posisSeason }
        // The section runs from its header up to the next header, or to itemCount for the last
        // section. With indices [0, 5, 12] and 20 items, selecting the header at 5 clears keys
        // 5–11.
        for (key in posisSeason until (posseasonValue ?: photoState.itemCount)) {
            selection[key] = false
        }
        val thSelection: Map<Int, Boolean> = selection.filter {
            it.key < posisSeason && it.value
        }
        // With indices [0, 5, 12], 20 items and the initial map, selecting 12 leaves keys 5–11
        // collapsed. That makes 7 entries, so the scroll goes to 12 − 7 = 5.
        val posTrueState = posisSeason - thSelection.size
        scrollState.scrollToItem(
            posTrueState
        )
    }

}
