/*
 * Loads a person's filtered filmography: createAction gathers the person id from the movie list
 * state and the popularity flag, sort query and presentation mode from the filter state, then runs
 * the person interactor. Its result goes to ResultHandler, which writes successful data back into
 * model.
 */
package ui.person

import android.content.Context
import app.extension.fromPieces
import app.interactor.GetPersonInteractor
import app.ui3.AbstractActionRunner
import app.viewmodel.MovieListViewModel
import app.viewmodel.SortFilterViewModel
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.App
import app.di.ServiceLocator

class PersonFilterLoader(
    context: Context,
    val model: MovieListViewModel,
    val filterModel: SortFilterViewModel,
    val repository: GetPersonInteractor
) : AbstractActionRunner() {

    override fun createAction() = run {
        val id = model.movieListFlow.value.person.id
        val onlyPopular = filterModel.filterState.value.onlyPopular
        // The query is built from a one-item list holding only the current sort filter, rendered
        // with the App instance from ServiceLocator.
        val query = fromPieces(listOf(filterModel.createSortFilter())).query(ServiceLocator.get(App::class.java))
        val selectedPresentationMode = filterModel.filterState.value.selectedPresentationMode
        // Request arguments: person id, popularity flag, filter query and presentation key (none for the plain list)
        val objArr = arrayOf<Any?>(
            id,
            onlyPopular,
            query,
            if (selectedPresentationMode != PresentationMode.LIST) selectedPresentationMode.requestKey else null
        )
        // The spread passes the four values as separate arguments in the order above;
        // ResultHandler gets this loader so it can reach model.
        repository.execute(*objArr, onResult = ResultHandler(this))
    }

    override fun isLoaded(): Boolean {
        return repository.hasRunningRequests()
    }
}
