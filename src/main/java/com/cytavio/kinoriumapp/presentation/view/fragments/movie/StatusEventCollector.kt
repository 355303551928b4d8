/*
 * On every status event, reloads the movie and invalidates the photo, comments and rating view
 * models; the event's contents are ignored.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import kotlinx.coroutines.flow.FlowCollector

class StatusEventCollector(
  private val fragment: MovieFragment
): FlowCollector<StatusEvent> {

  override suspend fun emit(value: StatusEvent) {
    fragment.movieViewModel.loadMovie()
    fragment.photoViewModel.invalidate()

    fragment.commentsViewModel.invalidate()
    fragment.ratingViewModel.invalidate()
  }
}
