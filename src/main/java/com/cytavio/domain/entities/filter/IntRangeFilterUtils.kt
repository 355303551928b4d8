package com.cytavio.domain.entities.filter

import android.content.Context
import com.cytavio.domain.util.ParcelableIntRange

/** Removes [item]; an empty selection falls back to the whole available range. */
fun IntRangeFilter.removeRangeItemFor(
    context: Context, item: NamedItem
): FilterPiece<ParcelableIntRange> {
    val piece = removeNamedItemFor(context, item)
    // Falling back to available marks the unfiltered state, which the functions below skip.
    if (piece.selected.isEmpty()) {
        return piece.copy(selected = available)
    }
    return piece
}

/**
 * For 1990..2000 the text reads "<label>: 1990 – 2000", with an en dash.
 */
fun IntRangeFilter.rangeNamedItemFor(
    context: Context, source: ParcelableIntRange
): NamedItem = NamedItem(
    "",
    context.getString(itemLabelRes) + ": " + source.value.first + " \u2013 " + source.value.last,
    true
)

/** Query parameters for the selected range, none while the whole range is selected. */
fun IntRangeFilter.queryParamsFor(context: Context): List<Pair<String, Int>> {
    // Only the first range counts; both bounds are inclusive.
    if (selected.isNotEmpty() && selected != available) {
        return listOf(
            queryMinKey to selected.first().value.first,
            queryMaxKey to selected.first().value.last
        )
    }
    return emptyList()
}

fun IntRangeFilter.selectedItemsFor(context: Context): List<NamedItem> {
    if (selected == available) {
        return emptyList()
    }
    return listOf(namedItem(context, selected.first()))
}
