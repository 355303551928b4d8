/*
 * Asks Koin for a PhotosListLoader built for one entity, one photo type and a 1080 by 400 screen
 * spec, then loads its first page of 25 and checks the gallery items it yields. A movie's stills
 * are packed into picture rows as wide as the screen. A person's stills are grouped under a header
 * that names their movie.
 */
package app.photos

import androidx.paging.PagingSource
import app.photos.PhotosListLoader.GalleryItem
import app.testing.WithStandInServer
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Photos of one type (getMoviePhotos / getPersonPhotos) as the gallery's loader lays them out. */
@RunWith(RobolectricTestRunner::class)
class PhotosListLoaderTest : WithStandInServer() {

    /**
     * The cast to Page makes an error result fail the test with a ClassCastException instead of
     * yielding an empty list.
     */
    private fun load(entity: EntityType, type: PhotoType) = runBlocking {
        val loader = GlobalContext.get()
            .get<PhotosListLoader> { parametersOf(entity, type, PhotosListLoader.ScreenSpec(1080, 400)) }
        val page = loader.pagingSourceFactory().load(PagingSource.LoadParams.Refresh(null, 25, false))
        (page as PagingSource.LoadResult.Page).data
    }

    @Test
    fun laysAMoviesStillsOutInRowsOfTheGridsWidth() {
        val items = load(EntityType.MovieEntity(101, null), PhotoType.ShotType(2))
        // Two wide stills would each be higher than 400 px alone: together they fill one row.
        val row = (items.single() as GalleryItem.PictureRow).pictures
        assertEquals(2, row.size)
        assertEquals(1080, row.sumOf { it.width })
        // A one-element set means both pictures got the same height, 303, so the row was scaled as
        // one unit to fill the 1080 px width.
        assertEquals(setOf(303), row.map { it.height }.toSet())
    }

    @Test
    fun aPersonsStillsComeUnderTheirMoviesHeader() {
        val items = load(EntityType.PersonEntity(1002, null), PhotoType.ShotType(2))
        val header = items[0] as GalleryItem.MovieHeader
        // The header's movie is nullable, and the double-bang fails the test if the header carries
        // no movie.
        assertEquals(101, header.movie!!.id)
        assertEquals("The Lighthouse Keeper's Daughter", header.movie!!.title)
        assertEquals(2, (items[1] as GalleryItem.PictureRow).pictures.size)
    }
}
