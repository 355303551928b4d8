/*
 * Persists a person note, then refreshes on success or otherwise hands the given PersonMovieList
 * back to personViewModel. Being suspend, it must run in a coroutine, since setText and
 * removeEntity are awaited before the branch below.
 */
package ui.person

import app.model.PersonMovieList
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment

// A non-blank note is saved; a blank one removes the person from the notes directory.
suspend fun saveNote(note: String, fragment: PersonFragment, personMovieList: PersonMovieList) {
    val isSaved: Boolean
    if (note.isNotBlank()) {
        isSaved = fragment.ratingViewModel.setText(note)
    } else {
        // If collection data is not loaded or has no notes directory, the function returns without
        // either refresh step.
        val directory = fragment.collectionViewModel.getDataLiveData().value?.items?.firstOrNull { it.isNotes } ?: return
        val person = personMovieList.person
        isSaved = fragment.collectionViewModel
            .removeEntity(EntityType.PersonEntity(person.id, person.name), directory)
            .isSuccess
    }
    // On success the collection list is reloaded from its first page, so the notes directory
    // reflects the change.
    if (!isSaved) {
        fragment.personViewModel.updateMovieList(personMovieList)
    } else {
        fragment.collectionViewModel.loadFirstPage()
    }
}
