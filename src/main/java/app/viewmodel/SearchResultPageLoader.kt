/*
 * Loads one search page for Paging. It runs SearchResultLoader through a RepoResultUseCase built
 * with the located ApiService and SearchResultMapper, then turns the mapped result into a Page or
 * an Error.
 */
package app.viewmodel

import androidx.paging.PagingSource
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import app.api.ApiService
import app.core.RepoResultUseCase
import app.model.SearchCategory
import app.model.SearchResultList
import app.di.ServiceLocator
import app.parcel.ParcelableBridge

class SearchResultPageLoader(
    private val query: String,
    private val category: SearchCategory,
    private val page: Int
) {
    suspend fun load(): PagingSource.LoadResult<Int, ParcelableBridge> {
        val result: ApiDataResult<SearchResultList> = RepoResultUseCase(
            ServiceLocator.get(ApiService::class.java),
            SearchResultMapper()
        ).getResult { api -> SearchResultLoader(query = query, category, page).load(api) }
        return if (result.isSuccess && result.data != null) {
            PagingSource.LoadResult.Page(
                result.data!!.items,
                if (page > 1) page - 1 else null,
                if (result.data!!.hasMore) page + 1 else null
            )
        } else {
            // A success without data also ends here, and the fallback ApiError means an Error is
            // returned even when the result carries none.
            PagingSource.LoadResult.Error(result.error ?: ApiError(1, ""))
        }
    }
}
