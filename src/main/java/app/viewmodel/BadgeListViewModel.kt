/*
 * Loads a user's badges for paging: each load calls getBadgeList through a use case that applies
 * BadgeListMapper, then rewraps the outcome as a success or a failure.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.domain.entities.Badge
import app.api.RemoteDataSource
import app.core.RepoResultUseCase
import app.model.User
import app.paging.PagedList

class BadgeListViewModel(private val user: User, remote: RemoteDataSource): PagingViewModel<Badge>() {
    private val loader = RepoResultUseCase(remote, BadgeListMapper())

    override suspend fun load(page: Int): ApiDataResult<PagedList<Badge>> {
        val result = loader.getResult { it.getBadgeList(user.id) }
        val data = result.data
        // A success needs both the success flag and non-null data; if either is missing, the
        // result's error goes into failure.
        return if (result.isSuccess && data != null) {
            ApiDataResult.success(data)
        } else {
            ApiDataResult.failure(result.error)
        }
    }
}
