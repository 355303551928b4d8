/*
 * Gets VideoListViewModel from Koin with an EntityType parameter and checks its items in two ways.
 * The first calls load once on a fresh paging source. The second collects the view model's paging
 * flow into a PagingDataPresenter. The direct load yields every type with its rows. The presented
 * flow keeps only the first type's row, sets the Trailer header's flag to true where the direct
 * load has false, and gives the list header the index of each type header.
 */
package app.video

import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import app.testing.WithStandInServer
import app.video.VideoListViewModel.VideoListItem
import com.cytavio.domain.entities.EntityType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** A movie's trailers (getVideoList) as the trailer list's view model pages and folds them. */
@RunWith(RobolectricTestRunner::class)
class VideoListViewModelTest : WithStandInServer() {

    /**
     * Load suspends, hence runBlocking; a keyless refresh of size 2000 asks for the first page,
     * and the result is returned uncast so callers can check for Page or Error.
     */
    private fun load(entity: EntityType) = runBlocking {
        val model = GlobalContext.get().get<VideoListViewModel> { parametersOf(entity) }
        model.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 2000, false))
    }

    @Test
    fun listsAMoviesTrailersByType() {
        val page = load(EntityType.MovieEntity(101, null)) as PagingSource.LoadResult.Page
        // The list header names each shown type; each run of one type opens with its header.
        val header = page.data[0] as VideoListItem.TypeListHeader
        // The keys are (title, type code) pairs, one for each type present.
        assertEquals(setOf("Trailer" to "trailer", "Teaser" to "teaser"), header.map.keys)
        assertEquals(VideoListItem.TypeHeader("Trailer", "trailer", false), page.data[1])
        assertEquals("301", (page.data[2] as VideoListItem.VideoItemRow).item.trailerId)
        assertEquals(VideoListItem.TypeHeader("Teaser", "teaser", false), page.data[3])
        assertEquals("302", (page.data[4] as VideoListItem.VideoItemRow).item.trailerId)
        assertEquals(5, page.data.size)
    }

    @Test
    fun aPersonsTrailersComeFromTheirMoviesAndAnUnknownOneIsAnErrorPage() {
        val page = load(EntityType.PersonEntity(1001, null)) as PagingSource.LoadResult.Page
        assertTrue(page.data.count { it is VideoListItem.VideoItemRow } > 0)
        // An unknown movie id comes back as an Error result, not as a thrown exception.
        assertTrue(load(EntityType.MovieEntity(999_999, null)) is PagingSource.LoadResult.Error)
    }

    @Test
    fun onlyTheFirstTypesVideosShowAndTheListHeaderPointsAtEachTypesHeader() {
        val model = GlobalContext.get().get<VideoListViewModel> { parametersOf(EntityType.MovieEntity(101, null)) }
        // Events are ignored; only the presenter's size and snapshot are read.
        val presenter = object : PagingDataPresenter<VideoListItem>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<VideoListItem>) {}
        }
        // The view model's flow is cached in its scope, which runs on the main looper: the test
        // thread turns the looper while the presenter collects elsewhere.
        val job = CoroutineScope(Dispatchers.Default).launch { presenter.collectFrom(model.pagingFlow.first()) }
        // The loop ends once four items arrive or after 10 seconds. Each turn idles the main
        // looper so the view model's scope can emit, and the sleep keeps the loop from spinning.
        val end = System.currentTimeMillis() + 10_000
        while (presenter.size < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Collection stops before the snapshot; if the loop ended on the time-out, the size
        // assertion below fails.
        job.cancel()
        val items = presenter.snapshot().items
        // The map's values are positions in the list: the Trailer header sits at index 1 and the
        // Teaser header at index 3.
        assertEquals(
            listOf(
                VideoListItem.TypeListHeader(mapOf(("Trailer" to "trailer") to 1, ("Teaser" to "teaser") to 3)),
                VideoListItem.TypeHeader("Trailer", "trailer", true),
            ),
            items.take(2),
        )
        assertEquals("301", (items[2] as VideoListItem.VideoItemRow).item.trailerId)
        assertEquals(VideoListItem.TypeHeader("Teaser", "teaser", false), items[3])
        // Four items means teaser row 302 is missing here, although the direct load had it.
        assertEquals(4, items.size)
    }
}
