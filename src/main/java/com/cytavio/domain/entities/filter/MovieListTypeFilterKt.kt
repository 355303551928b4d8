/*
 * Returns the first selected type of the list piece, or null when the piece is absent or its
 * selection is empty.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey

val Filter.movieListType: MovieListType?
  get() = get<MovieListType>(RequestKey.LIST)?.selected?.firstOrNull() as MovieListType?
