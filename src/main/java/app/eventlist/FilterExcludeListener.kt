/*
 * Handles a tapped filter chip: it applies excludingTag with that item to each piece of the
 * current filter, rebuilds a filter with fromPieces and merges it into the view model.
 */
package app.eventlist

import android.content.Context
import app.extension.fromPieces
import app.viewmodel.EventListViewModel
import com.cytavio.domain.entities.filter.NamedItem

class FilterExcludeListener(
    private val viewModel: EventListViewModel,
    private val context: Context
) : Function1<NamedItem, Unit> {

    override fun invoke(item: NamedItem) {
        viewModel.mergeFilter(fromPieces(viewModel.filterState.value.filter
        .all().map {
            it.excludingTag(context,item)
        }))
    }

}
