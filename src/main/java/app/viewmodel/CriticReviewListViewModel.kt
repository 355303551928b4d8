/*
 * Pages a film's critic reviews. Each load requests the review list for filmId through ApiService,
 * and CriticReviewListMapper turns the response into a PagedList of CriticReview.
 */
package app.viewmodel

import app.api.ApiService
import app.core.RepoResultUseCase
import app.model.CriticReview
import app.paging.PagedList
import com.cytavio.api.cytavio.entities.ApiDataResult
import factory.CriticReviewListMapper

class CriticReviewListViewModel(
    private val filmId: Int,
    private val repository: ApiService
) : PagingViewModel<CriticReview>() {

    /**
     * Pairs the repository with the mapper, so load only has to name the request to make.
     */
    private val pager4 = RepoResultUseCase(repository, CriticReviewListMapper())

    override suspend fun load(page: Int): ApiDataResult<PagedList<CriticReview>> {
        return  pager4.getResult {
            it.getCriticReviewList(filmId)
        }
    }

    override val pageSize: Int
        get() = 100
    override val initialPage: Int
        get() = 100
}
