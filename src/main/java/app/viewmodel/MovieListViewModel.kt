package app.viewmodel

import androidx.lifecycle.ViewModel
import com.cytavio.domain.entities.filter.Filter
import extension.empty
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.PersonModel
import app.model.PersonMovieList

class MovieListViewModel(initialPerson: PersonModel) : ViewModel() {
    private val _movieListFlow: MutableStateFlow<PersonMovieList>

    val movieListFlow: MutableStateFlow<PersonMovieList>
        get() = _movieListFlow

    init {
        // Starts from the given person with templateImage and originalName cleared, an empty
        // filter, no items, a count of zero and no error.
        val movieList: PersonMovieList = PersonMovieList(
            person = initialPerson.copy(templateImage = null, originalName = null),
            filter = Filter.empty(),
            list = emptyList(),
            count = 0
        ).copy(error = null)
        _movieListFlow = MutableStateFlow(movieList)
    }

    /**
     * Replaces the whole state. StateFlow does not emit a value equal to the current one.
     */
    fun updateMovieList(newMovieList: PersonMovieList) {
        val flow = _movieListFlow
        flow.value = newMovieList
    }
}
