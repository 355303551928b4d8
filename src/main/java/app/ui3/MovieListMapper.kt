package app.ui3

import app.extension.empty
import app.model.MovieList
import com.cytavio.api.cytavio.entities.MovieListEntity
import com.cytavio.domain.entities.filter.Filter
import entitymapper.mapMovieListItem

class MovieListMapper : Function1<MovieListEntity, MovieList> {
    /**
     * The arguments after keepMainTitle are positional, so their order must match the parameter
     * list of mapMovieListItem.
     */
    override fun invoke(movieListEntity: MovieListEntity): MovieList {
        // The entity carries no html, filter or ads, so these are set to null, Filter.empty() and
        // an empty list.
        return MovieList(
            list = movieListEntity.list.map {
                it.mapMovieListItem(
                    keepMainTitle = true,
                    false,
                    false,
                    false,
                    null,
                    null,
                    true,
                    false,
                )
            },
            isHasMore = movieListEntity.hasMore,
            totalCount = movieListEntity.count,
            html = null,
            filter = Filter.empty(),
            ads = emptyList()
        )
    }
}
