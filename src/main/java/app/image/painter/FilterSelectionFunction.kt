/*
 * Builds callbacks for the event list screen: one reports whether the zoom scale differs from a
 * base value, the other turns a picked status into a new status filter. The status callback reads
 * the view model's current filter and derives a new set of selected statuses. It keeps that
 * filter's default and available status sets and merges the result back into the filter. It then
 * writes the filter with the current page through updateState and only after that runs block.
 */
package app.image.painter

import app.common.FilterState
import app.common.FilterStatusMapper
import app.filter.toFilterPieces
import app.parcel.toParcel
import app.state.FilterValue
import app.viewmodel.EventListViewModel
import app.zoomable.ZoomableState
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.StatusFilter
import com.cytavio.domain.entities.filter.getStatusList

// Whether the zoom scale no longer equals [baseScale].
internal fun isScaleChanged(
    zoomableState: ZoomableState,
    baseScale: FilterValue
): (FilterState) -> Boolean = {
    zoomableState.scale.value != baseScale.value
}

/**
 * The STATUS entry's default and available sets are copied unchanged, and both are empty when the
 * filter has no STATUS entry.
 */
internal fun pickStatusFilter(
    viewModel: EventListViewModel,
    block: () -> Unit
): (Status?) -> Unit = { status ->
    val eventPage = viewModel.pageState.value

    val flag2 = viewModel.filterState
    val filterState = flag2.value
    val eventFilter: Filter = flag2.value.filter

    val linkedHashSet: LinkedHashSet<Status>

    if (status == null) {
        // A null status means nothing was picked, so the new filter holds an empty selection.
        linkedHashSet = linkedSetOf()
    } else {
        val selectedStatuses = LinkedHashSet(flag2.value.filter.getStatusList() ?: emptyList())
        val statusesOf = FilterStatusMapper.statusesOf(status)

        // Example: with {A} selected and statusesOf(status) giving {B, C}, this union is {A, B,
        // C}.
        val invoke1 = selectedStatuses.toMutableSet()
        invoke1.addAll(statusesOf)

        val currentStatuses = LinkedHashSet(flag2.value.filter.getStatusList() ?: emptyList())

        // The second argument keeps only the selected statuses that statusesOf(status) also
        // returns. With {A} selected and {B, C} returned, it is empty. LinkedHashSet keeps the
        // order that combine yields.
        linkedHashSet = LinkedHashSet(
            FilterStatusMapper.combine(
                invoke1,
                currentStatuses intersect FilterStatusMapper.statusesOf(status)
            )
        )
    }

    val eventFilter4: Filter = flag2.value.filter
    val invoke3 = eventFilter4.get(
        RequestKey.STATUS
    )

    val defaultValuesOfEmptySet3 = LinkedHashSet(invoke3?.default ?: emptySet())

    val invoke6 = flag2.value.filter.get(
        RequestKey.STATUS
    )

    val defaultValuesOfEmptySet5 = LinkedHashSet(invoke6?.available ?: emptySet())

    val list7 = listOf(StatusFilter(linkedHashSet, defaultValuesOfEmptySet3, defaultValuesOfEmptySet5))

    val eventFilter7 = eventFilter.merged(toFilterPieces(list7))
    val toPiece = eventFilter7.toParcel() as Filter

    viewModel.updateState(
        eventPage,
        filterState.copy(
            filter = toPiece
        )
    )
    block()
}
