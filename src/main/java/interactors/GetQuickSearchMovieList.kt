/*
 * Runs a quick search through the API and turns its results into a SearchResultList. The main
 * result list is concatenated with any list stored under the "search" key of the user map. Movies,
 * persons and users are mapped to list items, and anything else is dropped. hasMore and count are
 * copied through unchanged.
 */
package interactors

import app.api.ApiService
import app.model.SearchResultList
import app.core.UseCase
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.cytavio.api.cytavio.entities.UserEntity
import entitymapper.mapMovieListItem
import entitymapper.mapPersonListItem
import entitymapper.mapUser

internal class GetQuickSearchMovieList(private val repository: ApiService) : UseCase<SearchResultList>() {

    override suspend fun doExecute(vararg args: Any?): SearchResultList {
        // args[0] must be the query String.
        val quickSearchMovieList = repository.getQuickSearchMovieList(args[0] as String)
        // If user["search"] is missing or is not a List, only the main list is used.
        val movieList = (quickSearchMovieList.list + (quickSearchMovieList.user["search"] as? List<*>
            ?: emptyList<Any>())
                ).mapNotNull { item ->
                when (item) {
                    is MovieEntity -> item.mapMovieListItem(
                        false,
                        false,
                        false,
                        false,
                        null,
                        quickSearchMovieList.user[item.id.toString()] as? UserDataEntity,
                        true,
                        false,
                    )
                    is PersonEntity -> item.mapPersonListItem()
                    is UserEntity -> mapUser(item)
                    else -> null
                }
            }
        return SearchResultList(
            items = movieList,
            hasMore = quickSearchMovieList.hasMore,
            totalCount = quickSearchMovieList.count,
        )
    }
}
