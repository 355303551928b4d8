/*
 * A predicate over movie list items that rejects every item passed to it.
 */
package app.person

import com.cytavio.kinoriumapp.domain.entities.MovieListItem

class MovieListItemFilter : Function1<MovieListItem, Boolean> {
    override fun invoke(movieListItem: MovieListItem): Boolean {
        return false
    }
}
