/*
 * Flags all next episodes as fetching, then has the movie repository process the given episode,
 * with MovieEpisodesUpdater receiving the result and the prior state.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import app.viewmodel.MovieEpisodesUpdater
import app.viewmodel.MovieViewModel
import com.cytavio.kinoriumapp.domain.entities.Movie
import parcel.deepCopy

internal class NextEpisodesUpdater(private val viewModel: MovieViewModel): (Int) -> Unit {
  override fun invoke(episodeId: Int) {
    // Taken before updateMovie, so it holds the episodes without the fetching flag.
    val movieBackup = viewModel.movieState.value.deepCopy() as Movie
    with(viewModel.movieState.value) {
      viewModel.updateMovie(copy(
        nextEpisodes = nextEpisodes.map {
          it.copy(fetching = true)
        }
      ))
    }
    viewModel.movieRepository.execute(viewModel.initialMovie.id, listOf(episodeId), null, true, onResult = MovieEpisodesUpdater(viewModel, movieBackup))
  }
}
