/*
 * Switches the list's presentation mode by resubmitting the current page state with a filter state
 * copy that carries the chosen mode.
 */
package app.eventlist

import app.viewmodel.EventListViewModel
import com.cytavio.domain.entities.PresentationMode

class PresentationModeListener(private val viewModel: EventListViewModel) :
    Function1<PresentationMode, Unit> {

    override fun invoke(presentationMode: PresentationMode) {
        viewModel.updateState(
            viewModel.pageState.value,
            filter = viewModel.filterState.value.copy(presentationMode = presentationMode)
        )
    }

}
