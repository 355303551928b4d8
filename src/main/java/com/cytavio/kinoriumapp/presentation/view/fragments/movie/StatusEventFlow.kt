/*
 * Wraps a status-event flow so collectors only get events for the fragment's movie whose user is
 * absent, zero, or the current user.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StatusEventFlow(
  private val upstream: Flow<StatusEvent>,
  private val fragment: MovieFragment
): Flow<StatusEvent> {
  override suspend fun collect(collector: FlowCollector<StatusEvent>) {
    upstream.collect(FilteringCollector(collector, fragment))
  }
}
