/*
 * Adapts a page-numbered API call to the Paging library: subclasses supply fetchPage, and load
 * turns each result into either a page or an error.
 */
package app.ui3

import android.os.Parcelable
import app.paging.PagedList
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import androidx.paging.PagingSource

abstract class ApiPagingSource<T : Parcelable> : PagingSource<Int, T>() {

    abstract suspend fun fetchPage(page: Int): ApiDataResult<PagedList<T>>

    final override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // Pages are numbered from 1, and the first load has no key.
        val page = params.key ?: 1
        val result = fetchPage(page)
        val data = result.data

        // A success with no data counts as an error. Paging runs forward only: page 3 with hasMore
        // gives next key 4, and without hasMore paging stops.
        return if (result.isSuccess && data != null) {
            LoadResult.Page(
                data.items,
                null,
                if (data.hasMore) page + 1 else null,
            )
        } else {
            LoadResult.Error(result.error ?: ApiError(0, ""))
        }
    }

}
