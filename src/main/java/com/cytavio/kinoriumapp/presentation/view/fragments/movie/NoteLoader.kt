/*
 * Saves or clears the shown movie's note. Non-blank text goes to the note view model, and blank
 * text removes the movie from the notes directory. On failure noteText is put back on the movie;
 * on success the comments are invalidated.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import com.cytavio.domain.entities.EntityType

internal class NoteLoader(
  private val text: String,
  private val fragment: MovieFragment,
  private val noteText: String  // Note put back on the movie when saving fails
) {

  suspend operator fun invoke() {
    val isSuccess = if (!text.isBlank()) {
      fragment.noteViewModel.setText(text)
    }
    else {
      val notesDirectory = fragment.commentsViewModel.getDataLiveData().value?.items?.firstOrNull { it.isNotes }
      if (notesDirectory != null) {
        val movieEntity = EntityType.MovieEntity(
          fragment.movieViewModel.movieState.value.id,
          fragment.movieViewModel.movieState.value.title
        )
        fragment.commentsViewModel.removeEntity(movieEntity, notesDirectory).isSuccess
      }
      else {
        // With no notes directory there is nothing to remove, so neither the failure branch nor
        // the success branch runs.
        return
      }
    }

    if (!isSuccess) {
      fragment.movieViewModel.updateMovie(fragment.movieViewModel.movieState.value.copy(note = noteText))
    }
    else {
      fragment.commentsViewModel.invalidate()
    }
  }
}
