/*
 * Holds the person filmography's sort, display mode and popular-only flag in one state flow. It
 * starts from the first PERSON sort type for the login state at construction, the list view and
 * popular-only off. update replaces the whole item, and events sends each replacement but skips
 * the value that is current when collection starts.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.SortType
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.sortTypesFor
import app.auth4.UserManager
import app.person.PersonFilterItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

class SortFilterViewModel(val userSource: UserManager) : ViewModel() {

    /**
     * first() throws if sortTypesFor returns an empty list, so construction needs at least one
     * PERSON sort type.
     */
    val filterState =
        MutableStateFlow(
                PersonFilterItem(
                        sortType = sortTypesFor(MovieListType.PERSON, userSource.isLoggedIn()).first(),
                        availablePresentationModes = listOf(PresentationMode.LIST, PresentationMode.POSTER),
                        selectedPresentationMode = PresentationMode.LIST,
                        onlyPopular = false
                )
        )

    /**
     * Wraps the current sort, the first PERSON sort type and the set of all PERSON sort types into
     * a SortFilter, reading the login state at the time of the call.
     */
    fun createSortFilter() = SortFilter(setOf(filterState.value.sortType),
                                        setOf(sortTypesFor(MovieListType.PERSON, userSource.isLoggedIn()).first()),
                                        sortTypesFor(MovieListType.PERSON, userSource.isLoggedIn()).toSet())

    /**
     * The choices as they change after the collector starts; the person screen reloads the
     * filmography on each.
     */
    val events: Flow<PersonFilterItem> = filterState.drop(1)

    /** The sort picked on the filter screen. */
    fun applySort(sortType: SortType) = update(currentSort = sortType)

    /**
     * For example, update(onlyPopular = true) keeps the sort and display mode and changes only the
     * flag.
     */
    fun update(currentSort: SortType? = null,
               currentDisplay: PresentationMode? = null,
               onlyPopular: Boolean? = null) {

        // Null arguments keep the current fields. availablePresentationModes is always carried over unchanged.
        filterState.run { PersonFilterItem(currentSort ?: value.sortType, value.availablePresentationModes, currentDisplay ?: value.selectedPresentationMode, onlyPopular ?: value.onlyPopular).let { value = it } }
    }
}
