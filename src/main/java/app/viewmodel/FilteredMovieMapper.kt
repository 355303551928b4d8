/*
 * Converts a filtered movie list entity into a MovieList, using the owner view model's listType as
 * read at each call.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.FilteredMovieListEntity
import app.model.MovieList
import entitymapper.mapFilteredMovieList
import viewmodels.MovieListViewModel

class FilteredMovieMapper(private val owner: MovieListViewModel) : (FilteredMovieListEntity) -> MovieList {
    override fun invoke(result: FilteredMovieListEntity): MovieList {
        return result.mapFilteredMovieList(owner.listType)
    }
}
