/*
 * A predicate over MovieListItem, configured by an integer mode and usable wherever a
 * (MovieListItem) -> Boolean is expected.
 */
package app.eventlist.ui

import com.cytavio.kinoriumapp.domain.entities.MovieListItem

class MovieListItemFilter(
    val mode: Int
) : Function1<MovieListItem, Boolean> {
    override fun invoke(userMovieList: MovieListItem): kotlin.Boolean {
        return when (mode) {
            0 -> false
            else -> false
        }
    }
}
