package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(
  private val downstream: FlowCollector<StatusEvent>,
  private val fragment: MovieFragment
): FlowCollector<StatusEvent> {
  /**
   * When neither the event nor the fragment has a movie, both ids are null and match. A user id of
   * 0 counts as no user.
   */
  override suspend fun emit(value: StatusEvent) {
    // Only events for the shown movie that carry no user or the current user
    if (value.movie?.id == fragment.movie?.id) {
      val eventUserId = value.user?.id
      if (eventUserId == null || eventUserId == 0 || eventUserId == fragment.settings.userId) {
        downstream.emit(value)
      }
    }
  }
}
