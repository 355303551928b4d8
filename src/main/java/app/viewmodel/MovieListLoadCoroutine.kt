/*
 * Fetches one page of movies for a MovieListViewModel, picking the endpoint by its list type and
 * reading the filter query and sort order from its extendedFilter state.
 */
package app.viewmodel

import app.api.ApiService
import com.cytavio.api.cytavio.entities.FilteredMovieListEntity
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.App
import app.di.ServiceLocator
import viewmodels.MovieListViewModel

internal suspend fun ApiService.loadMovies(vm: MovieListViewModel, page: Int): FilteredMovieListEntity {
    // The App instance from ServiceLocator is the Context used to build the filter query and
    // request keys.
    val context = ServiceLocator.get(App::class.java)
    with(vm) {
        return when (listType) {
            // Directory lists send listId as it is, a missing genre id as 0, and also the
            // presentation mode, release dates and page size; any other type goes to getMovieList,
            // where a type with no request key is sent as an empty key and a non-numeric listId
            // such as "abc" or a missing groupId is sent as 0.
            MovieListType.DIRECTORY -> getDirectoryMovieList(
                    directoryGenreId ?: 0,
                    listId,
                    page,
                    onlyAvailable,
                    extendedFilter.value.filter.query(context),
                    extendedFilter.value.presentationMode.requestKey,
                    extendedFilter.value.isReversedSort,
                    releaseDates,
                    pageSize
            )
            else -> getMovieList(
                    listType.requestKey(context) ?: "",
                    listId.toIntOrNull() ?: 0,
                    groupId ?: 0,
                    productionStatus?.requestKey(context),
                    page,
                    onlyAvailable,
                    extendedFilter.value.filter.query(context),
                    extendedFilter.value.isReversedSort
            )
        }
    }
}
