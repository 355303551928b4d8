package app.video

import androidx.paging.PagingSource
import app.testing.StandInServer
import app.video.VideoListViewModel.VideoListItem
import com.cytavio.domain.entities.EntityType
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** A movie's trailers (getVideoList) as the trailer list's view model pages them. */
@RunWith(RobolectricTestRunner::class)
class VideoListViewModelTest {

    private fun load(entity: EntityType) = runBlocking {
        val model = GlobalContext.get().get<VideoListViewModel> { parametersOf(entity) }
        model.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 2000, false))
    }

    @Test
    fun listsAMoviesTrailersByType() {
        val page = load(EntityType.MovieEntity(101, null)) as PagingSource.LoadResult.Page
        // The list header names each shown type; each run of one type opens with its header.
        val header = page.data[0] as VideoListItem.TypeListHeader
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
        assertTrue(load(EntityType.MovieEntity(999_999, null)) is PagingSource.LoadResult.Error)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
