/*
 * Holds one person's movie list in a single state flow, which updateMovieList replaces whole.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.cytavio.domain.entities.filter.Filter
import app.extension.empty
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.Person
import app.model.PersonMovieList

class MovieListViewModel(initialPerson: Person) : ViewModel() {
    private val _movieListFlow: MutableStateFlow<PersonMovieList>

    /**
     * Returns the same mutable flow as the private field, so callers can also write its value
     * directly.
     */
    val movieListFlow: MutableStateFlow<PersonMovieList>
        get() = _movieListFlow

    init {
        // Starts from the given person with its image and original name cleared, an empty
        // filter, no items and a count of zero.
        val movieList: PersonMovieList = PersonMovieList(
            person = initialPerson.copy(imageUrl = null, originalName = ""),
            items = emptyList(),
            hasMore = false,
            totalCount = 0,
            filter = Filter.empty(),
            best = emptyList(),
            photos = emptyList(),
            instagramPhotos = emptyList(),
            awards = emptyList(),
            characters = emptyList()
        )
        _movieListFlow = MutableStateFlow(movieList)
    }

    fun updateMovieList(newMovieList: PersonMovieList) {
        val flow = _movieListFlow
        // A StateFlow emits nothing when the new value equals the current one, so an equal list
        // reaches no collector.
        flow.value = newMovieList
    }
}
