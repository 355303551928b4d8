package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.CollectionCategoryListEntity
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import app.api.ApiService
import app.core.RepoResultUseCase
import app.entitymapper.toCollectionCategoryList
import app.model.PagedList

class CollectionCategoryListViewModel(
  apiService: ApiService
) : PagingViewModel<CollectionList>() {

  private val categoryLoader =
    RepoResultUseCase(apiService, CollectionCategoryListEntity::toCollectionCategoryList)

  /**
   * The page number is ignored; the whole collection comes back in one result.
   */
  override suspend fun load(page: Int): ApiDataResult<out PagedList<CollectionList>> {
    val result = categoryLoader.getResult { it.getCollection(null) }
    if (result.isSuccess()) {
      val data = result.data
      if (data != null) {
        return ApiDataResult.success(
          PagedList(
            items = data.items as List<CollectionList>,
            hasMore = data.hasMore,
            totalCount = data.totalCount
          )
        )
      }
    }
    // A success that carries no data also ends here, as a failure with the result's error.
    val error = result.error
    return ApiDataResult.failure(error)
  }
}
