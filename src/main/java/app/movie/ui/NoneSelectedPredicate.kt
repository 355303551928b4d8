/*
 * Predicate that returns false for every MovieListItem, so none counts as selected.
 */
package app.movie.ui

import com.cytavio.kinoriumapp.domain.entities.MovieListItem

val NoneSelectedPredicate: (MovieListItem) -> Boolean = { false }
