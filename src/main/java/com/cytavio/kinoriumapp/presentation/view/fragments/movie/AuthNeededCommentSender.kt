/*
 * Opens the rate dialog in comment-only mode for the shown movie through the fragment's nav
 * controller, passing the auth_needed_comment string along.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import androidx.navigation.fragment.findNavController
import app.extension.openRateDialog
import app.model.toBaseMovie
import app.navigation.RateDialogAction
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie

/**
 * Opens comment dialog.
 */
internal class AuthNeededCommentSender(private val fragment: MovieFragment) {
  suspend operator fun invoke() {
    // When no movie is loaded, BaseMovie.createEmpty() is sent, so the dialog call still goes
    // ahead.
    val movie = fragment.movie?.toBaseMovie() ?: BaseMovie.createEmpty()
    fragment.findNavController().openRateDialog(
      RateDialogAction(
        movie = movie,
        commentOnly = true
      ),
      R.string.auth_needed_comment,
      fragment.requireContext()
    )
  }
}
