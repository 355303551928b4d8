package app.viewmodel

import com.cytavio.api.cytavio.entities.FilteredMovieListEntity
import entitymapper.mapFilteredMovieList

class FilteredMovieMapper(private val owner: MovieListViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val result = p1 as FilteredMovieListEntity
        // The mapping uses the owner's listType as it is at each call.
        return result.mapFilteredMovieList(owner.listType)
    }
}
