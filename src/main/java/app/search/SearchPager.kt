/*
 * Builds a Paging pager for one search. Its factory makes a new SearchPagingSource each time the
 * data is invalidated. With placeholders off, the list counts only the results already loaded.
 */
package app.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.SearchCategory
import app.parcel.ParcelableBridge
import app.viewmodel.SearchResultPageLoader

/**
 * A pager over the server's search for one category and query; pages are numbered from 1.
 */
fun createSearchPager(
    category: SearchCategory,
    query: String,
    pageSize: Int,
    prefetchDistance: Int,
    initialLoadSize: Int
): Pager<Int, ParcelableBridge> =
    Pager(
        config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = prefetchDistance,
            enablePlaceholders = false,
            initialLoadSize = initialLoadSize
        ),
        pagingSourceFactory = { SearchPagingSource(query, category) }
    )

private class SearchPagingSource(
    private val query: String,
    private val category: SearchCategory
) : PagingSource<Int, ParcelableBridge>() {

    // A null refresh key makes a refresh reload from the first page, not from the page in view.
    override fun getRefreshKey(state: PagingState<Int, ParcelableBridge>): Int? = null

    // The key is null on the first load, so that load asks for page 1.
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ParcelableBridge> =
        SearchResultPageLoader(query, category, params.key ?: 1).load()
}
