/*
 * Loads the collection category list through RepoResultUseCase and turns it into one page for the
 * paging base class. CollectionListViewModel asks for the lists of userId, stores the whole result
 * in collectionsState, keeps some of the lists and merges their items into a single PagedList.
 * CollectionCategoryListViewModel loads the lists with no user and returns the lists themselves as
 * page items.
 */
package app.viewmodel

import app.api.ApiService
import app.core.RepoResultUseCase
import app.paging.PagedList
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.domain.entities.Collection
import app.model.CollectionCategoryList
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import kotlinx.coroutines.flow.MutableStateFlow
import com.cytavio.api.cytavio.entities.CollectionCategoryListEntity
import entitymapper.toCollectionCategoryList

class CollectionListViewModel(
    private val collectionId: Int,
    private val userId: Int?,
    repository: ApiService
) : PagingViewModel<Collection>() {

    /**
     * Holds the last successfully loaded category list with every list in it, since load sets it
     * before filtering; it starts with no items.
     */
    val collectionsState = MutableStateFlow(CollectionCategoryList(emptyList(), true, 0))
    private val repository = RepoResultUseCase(repository, CollectionCategoryListMapper.instance)

    override suspend fun load(page: Int): ApiDataResult<PagedList<Collection>> {
        // The page argument is not used, so every call fetches the whole category list for userId.
        val result: ApiDataResult<CollectionCategoryList> = repository.getResult { it.getCollectionList(userId) }
        if (result.isSuccess && result.data != null) {
            val data: CollectionCategoryList = result.data!!
            val items = data.items
            collectionsState.value = data
            // Without a user only the requested collection is kept; with a user all of them are
            val items2: List<CollectionList> = items.filter {
                if (it.id == collectionId) {
                    true
                } else if (userId == null) {
                    false
                }
                else true
            }
            return ApiDataResult.success(items2.reduce2())
        }
        // This branch is reached on failure or on a success with null data, and collectionsState
        // keeps its previous value.
        return ApiDataResult.failure(result.error)
    }

    // Joins the lists into a single page
    private fun List<CollectionList>.reduce2(): PagedList<Collection> {
        val struct = emptyList<Collection>()
        // Folds from an empty page. Lists with 3 and 2 items, totals 10 and 4, and hasMore false
        // and true give 5 items, total 14 and hasMore true. An empty list gives an empty page with
        // total 0.
        var value = PagedList(items = struct, hasMore = false, totalCount = 0)
        for (element in this) {
            value = PagedList(
                items = value.items + element.items,
                hasMore = value.hasMore || element.hasMore,
                totalCount = value.totalCount + element.totalCount
            )
        }
        return value
    }
}

class CollectionCategoryListViewModel(
  apiService: ApiService
) : PagingViewModel<CollectionList>() {

  private val categoryLoader =
    RepoResultUseCase(apiService, CollectionCategoryListEntity::toCollectionCategoryList)

  override suspend fun load(page: Int): ApiDataResult<out PagedList<CollectionList>> {
    // Null is passed as the user and page is ignored, so each call loads the same full list.
    val result = categoryLoader.getResult { it.getCollectionList(null) }
    if (result.isSuccess) {
      val data = result.data
      if (data != null) {
        // The lists become the page items, and hasMore and totalCount are copied from the loaded
        // list.
        return ApiDataResult.success(
          PagedList(
            items = data.items as List<CollectionList>,
            hasMore = data.hasMore,
            totalCount = data.totalCount
          )
        )
      }
    }
    // Reached on failure and also on a success whose data is null.
    val error = result.error
    return ApiDataResult.failure(error)
  }
}
