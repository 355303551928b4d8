/*
 * Base for view models that turn paged API results into a Paging 3 flow: subclasses implement
 * load(page), and the inner PagingSource asks for pages by key, turns each ApiDataResult into a
 * page or an error, and stops when hasMore is false. The pager and its flow are built lazily on
 * first use, so overridden pageSize and initialPage are read then and not during construction.
 * invalidate() drops the current source, so the factory makes a new one and loading starts over.
 */
package app.viewmodel

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import app.paging.PagedList
import app.di.ServiceLocator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

abstract class PagingViewModel<UiModel : Parcelable> : ViewModel() {

    /**
     * Each invalidation makes this factory create a new PagingSourceImpl in place of the old one.
     */
    val pagingSourceFactory = InvalidatingPagingSourceFactory<Int, UiModel> {
        PagingSourceImpl()
    }

    init {
        // a list and a timestamp are created and discarded
        ArrayList<UiModel>()
        System.currentTimeMillis()
    }

    val pager by lazy {
        Pager(
                config = PagingConfig(pageSize = pageSize, prefetchDistance = initialPage, enablePlaceholders = false, initialLoadSize = pageSize),
                initialKey = null,
                pagingSourceFactory = pagingSourceFactory
        )
    }

    /**
     * cachedIn keeps the loaded pages for viewModelScope, so collectors that return after a
     * configuration change get them again without reloading.
     */
    open val pagingFlow: Flow<PagingData<UiModel>> by lazy {
        pager.flow.cachedIn(viewModelScope)
    }

    abstract suspend fun load(page: Int): ApiDataResult<out PagedList<UiModel>>

    open fun invalidate() {
        pagingSourceFactory.invalidate()
    }

    open val initialPage: Int
        get() = 1

    open val pageSize: Int
        get() = 25

    open fun currentPageKey(params: PagingSource.LoadParams<Int>): Int = params.key ?: 1

    /**
     * With the default keys, a load with key 3 whose result has more data asks next for key 4.
     */
    open fun nextPageKey(params: PagingSource.LoadParams<Int>, data: PagedList<UiModel>): Int = currentPageKey(params) + 1

    private inner class PagingSourceImpl : PagingSource<Int, UiModel>() {

        /**
         * A null refresh key makes every refresh start again from currentPageKey's default and not
         * from the visible position.
         */
        override fun getRefreshKey(state: PagingState<Int, UiModel>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UiModel> {
            // The load runs on the dispatcher registered in ServiceLocator and not on the
            // collector's dispatcher.
            val result = withContext(ServiceLocator.get(CoroutineDispatcher::class.java)) {
                loadCurrentPage(params)
            }
            // A successful result with null data falls through to the error branch.
            if (result.isSuccess && result.data != null) {
                val data = result.data!!
                // Paging only goes forward here: prevKey is always null, so no earlier pages are
                // requested.
                return LoadResult.Page(
                        data = data.items,
                        prevKey = null,
                        nextKey = if (data.hasMore) nextPageKey(params, data) else null
                )
            }
            // When the result has no error, an ApiError with code 0 is reported.
            return LoadResult.Error(result.error ?: ApiError(0, ""))
        }
    }
}
