package app.viewmodel

import androidx.lifecycle.ViewModel
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.SortType
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import kotlinx.coroutines.flow.MutableStateFlow
import model.sortTypesFor
import source.UserSource
import state.SortFilterState

class SortFilterViewModel(val userSource: UserSource) : ViewModel() {

    /**
     * Starts with the first person-list sort for the current user, list view and normal order.
     */
    val filterState =
        MutableStateFlow(
                SortFilterState(
                        sortType = sortTypesFor(MovieListType.PERSON, userSource.current).first(),
                        showHideTypes = listOf(PresentationMode.LIST, PresentationMode.POSTER),
                        selectedPresentationMode = PresentationMode.LIST,
                        isReverseSort = false
                )
        )

    /**
     * Passes the selected sort, the first person sort as the default, and every person sort for
     * the current user.
     */
    fun createSortFilter() = SortFilter(listOf(filterState.value.sortType),
                                        listOf(sortTypesFor(MovieListType.PERSON, userSource.current).first()),
                                        sortTypesFor(MovieListType.PERSON, userSource.current).toList())

    fun update(currentSort: SortType? = null,
               currentDisplay: PresentationMode? = null,
               isReverseSort: Boolean? = null) {

        // Null arguments keep the current fields. showHideTypes is always carried over unchanged.
        filterState.run { SortFilterState(currentSort ?: value.sortType, value.showHideTypes, currentDisplay ?: value.selectedPresentationMode, isReverseSort ?: value.isReverseSort).let { value = it } }
    }
}
