package app.viewmodel

import app.testing.WithStandInServer
import androidx.paging.PagingSource
import app.api.ApiService
import app.di.ServiceLocator
import app.model.TrailerItem
import app.paging.PagedList
import com.cytavio.api.cytavio.entities.ApiDataResult
import entitymapper.mapTrailer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * PagingViewModel's source asks the server for the next page: a list whose load(page) sends the
 * page number (the app's getVideoList) is paged 10 at a time through Paging's append.
 */
@RunWith(RobolectricTestRunner::class)
class PagingNextPageTest : WithStandInServer() {

    private class AllTrailers(private val api: ApiService) : PagingViewModel<TrailerItem>() {
        override val pageSize = 10

        override suspend fun load(page: Int): ApiDataResult<PagedList<TrailerItem>> = try {
            val list = api.getVideoList(null, null, page, pageSize)
            ApiDataResult.success(PagedList(list.list.map { it.mapTrailer() }, list.hasMore, list.count))
        } catch (e: Throwable) {
            ApiDataResult.failure(e)
        }
    }

    @Test
    fun loadsTheSecondPageFromTheServer() = runBlocking {
        val source = AllTrailers(ServiceLocator.get(ApiService::class.java)).pagingSourceFactory()
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(10, first.data.size)
        assertEquals(2, first.nextKey)

        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        // The stand-in catalogue has 18 trailers: the second page holds the other 8 and ends the list.
        assertEquals(8, second.data.size)
        assertEquals(emptyList<String>(), second.data.map { it.trailerId }.intersect(first.data.map { it.trailerId }.toSet()).toList())
        assertNull(second.nextKey)
    }
}
