/*
 * Converts a raw search response into a SearchResultList by mapping each entry according to its
 * runtime type. Movies, persons, users and collections each use their own mapper, and any other
 * type is dropped. hasMore and count are copied from the response unchanged.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.CollectionSearchResultEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.cytavio.api.cytavio.entities.SearchResultListEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.cytavio.api.cytavio.entities.UserEntity
import app.model.CollectionSearchResult
import app.model.SearchResultList
import entitymapper.mapMovieListItem
import entitymapper.mapPersonListItem
import entitymapper.mapUser

internal class SearchResultMapper : Function1<SearchResultListEntity, SearchResultList> {
    override fun invoke(listEntity: SearchResultListEntity): SearchResultList {
        return SearchResultList(
            listEntity.list.mapNotNull { searchResultEntity ->
                when (searchResultEntity) {
                    is MovieEntity -> searchResultEntity.mapMovieListItem(
                        false,
                        false,
                        false,
                        false,
                        null,
                        listEntity.user[searchResultEntity.id.toString()] as? UserDataEntity,
                        true,
                        false
                    )

                    is PersonEntity -> searchResultEntity.mapPersonListItem()
                    is UserEntity -> mapUser(searchResultEntity)
                    is CollectionSearchResultEntity -> CollectionSearchResult(
                        searchResultEntity.name,
                        searchResultEntity.id,
                        searchResultEntity.categoryId,
                        searchResultEntity.categoryName,
                    )

                    else -> null
                }
            },
            listEntity.hasMore,
            listEntity.count,
        )
    }
}
