/*
 * The plain invoke shows the landscape-trailer tooltip when the trailerOnRotation preference is
 * on, then navigates to the movie's entity screen. The scope overload feeds each debounced value
 * after the first to TrailerPlaybackCollector.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.navigation.EntityDirections
import app.ui3.TooltipOverlayPresenter
import com.cytavio.domain.entities.EntityType
import app.di.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import tooltip.TooltipKind

internal class TrailerOnRotationLauncher(private val fragment: MovieFragment) {
  suspend operator fun invoke() {
    if (fragment.preferences.trailerOnRotation.readValue()) {
      ServiceLocator.get(TooltipOverlayPresenter::class.java)
        .showTooltipIfNeeded(TooltipKind.LANDSCAPE_TRAILER, fragment.context as Activity)
    }

    // A missing movie navigates with id 0 and an empty title.
    fragment.findNavController().navigate(EntityDirections(EntityType.MovieEntity(fragment.movie?.id ?: 0, fragment.movie?.title ?: "")))
  }

  suspend operator fun invoke(scope: CoroutineScope) {
    // collectLatest cancels a still-running handler when a newer value arrives.
    fragment.debouncedValueFlow.drop(1).collectLatest { TrailerPlaybackCollector(fragment)(it) }
  }
}
