/*
 * Handles a status picked for the shown movie. If the premiere status is blocked and the status
 * has an availability hint, the hint goes to runWithContext. Otherwise the rate dialog opens with
 * the status preset and auth_needed_status.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.navigation.fragment.findNavController
import app.dialog.runWithContext
import app.extension.openRateDialog
import app.model.getAvailabilityHint
import app.model.toBaseMovie
import app.navigation.RateDialogAction
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie

/**
 * Opens status dialog or toast.
 */
internal class AuthNeededStatusSender(private val status: Status, private val fragment: MovieFragment) {
  suspend operator fun invoke() {
    val toastMessage = getAvailabilityHint(fragment.requireContext(), status)
    // Both conditions must hold, so a null movie or a null hint falls through to the dialog.
    if (fragment.movie?.premierStatusBlocked == true && toastMessage != null) {
      fragment.requireContext().runWithContext(toastMessage)
      return
    }
    val movie = fragment.movie?.toBaseMovie() ?: BaseMovie.createEmpty()
    fragment.findNavController().openRateDialog(
      RateDialogAction(
        movie = movie,
        status = status
      ),
      R.string.auth_needed_status,
      fragment.requireContext()
    )
  }
}
