/*
 * Requests one page of search results, passing the category as the API's type argument.
 */
package app.viewmodel

import app.api.ApiService
import app.model.SearchCategory

class SearchResultLoader(
    private val query: String,
    private val category: SearchCategory,
    private val page: Int
) {
    suspend fun load(api: ApiService) = api.getSearchMovieList(
        page = page,
        query = query,
        type = when (category) {
            SearchCategory.ALL -> null
            SearchCategory.MOVIE -> "movie"
            SearchCategory.PERSON -> "person"
            SearchCategory.USER -> "user"
            SearchCategory.COLLECTION -> "collection"
        },
    )
}
