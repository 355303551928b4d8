package com.cytavio.domain.entities.filter

import android.content.Context

/** Drops every selected value whose named item reads the same as [item]. */
fun <T> FilterPiece<T>.removeNamedItemFor(
    context: Context, item: NamedItem
): FilterPiece<T> = copy(
    selected = LinkedHashSet(
        selected.filter { namedItem(context, it).toString() != item.toString() }
    )
)

/**
 * Compared by set equality, so selection order does not matter.
 */
fun <T> FilterPiece<T>.isDefaultSelectionFor(): Boolean =
    selected == default

/**
 * Passes the three sets unchanged to typeErasingCopy.
 */
fun <T> FilterPiece<T>.typeErasingCopyFor(
    selected: Set<T>, default: Set<T>, available: Set<T>
) = typeErasingCopy(selected, default, available)
