/*
 * Function object that converts an API MovieListEntity into the app's MovieList. Each entry is
 * mapped in grid mode, hasMore and count are copied over, and trailers, filter and user lists get
 * empty defaults.
 */
package app.ui3

import app.extension.empty
import app.model.MovieList
import com.cytavio.api.cytavio.entities.MovieListEntity
import com.cytavio.domain.entities.filter.Filter
import entitymapper.mapMovieListItem

class MovieListMapper : Function1<MovieListEntity, MovieList> {
    override fun invoke(movieListEntity: MovieListEntity): MovieList {
        return MovieList(
            items = movieListEntity.list.map {
                // Only isGrid is named here; the remaining flags and nulls are positional, so they
                // must follow mapMovieListItem's parameter order.
                it.mapMovieListItem(
                    isGrid = true,
                    false,
                    false,
                    false,
                    null,
                    null,
                    true,
                    false,
                )
            },
            hasMore = movieListEntity.hasMore,
            totalCount = movieListEntity.count,
            trailers = null,
            filter = Filter.empty(),
            userLists = emptyList()
        )
    }
}
