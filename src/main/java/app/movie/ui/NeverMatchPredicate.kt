/*
 * Predicate over movie list items that rejects every item.
 */
package app.movie.ui

import com.cytavio.kinoriumapp.domain.entities.MovieListItem

class NeverMatchPredicate : (MovieListItem) -> Boolean {
    override fun invoke(it: MovieListItem): Boolean = false
}
