/*
 * Stores a deep copy of each emitted Movie on the fragment and invalidates the photo view model
 * when the pair of checked percent and next episodes changes.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import com.cytavio.kinoriumapp.domain.entities.Movie
import kotlinx.coroutines.flow.FlowCollector
import parcel.deepCopy

internal class MovieStateCollector(private val fragment: MovieFragment): FlowCollector<Movie> {
  override suspend fun emit(value: Movie) {
    val oldMovie = fragment.movie ?: Movie.empty
    val oldNextEpisodes = oldMovie.checkedPercent to oldMovie.nextEpisodes
    fragment.movie = value.deepCopy() as? Movie ?: Movie.empty
    val isMovieEmpty = fragment.movie == Movie.empty
    // If the previous movie had no next episodes, there is never an invalidation, even when the
    // new movie has some.
    if (oldNextEpisodes.second.isNotEmpty()) {
      val newMovie = fragment.movie ?: Movie.empty
      val newNextEpisodes = newMovie.checkedPercent to newMovie.nextEpisodes
      if (oldNextEpisodes != newNextEpisodes) {
        fragment.photoViewModel.invalidate()
      }
    }
  }
}
