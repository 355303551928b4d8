/*
 * Fixes an excluding piece's value type to NamedItem and adds a namedItem body that delegates to
 * namedItemFor; the other members restate the ExcludingFilter bodies with NamedItem in place of V.
 */
package com.cytavio.domain.entities.filter

import android.content.Context

interface ExcludingNameFilter : ExcludingFilter<NamedItem> {
    override fun namedItem(context: Context, source: NamedItem) =
        namedItemFor(context, source)

    override fun excludingTag(context: Context, item: NamedItem) =
        removeNamedItemFor(context, item)

    override fun isDefault() = default.containsAll(available) && default.size == available.size

    override fun tags(context: Context) = mapItemsFor(context)

    /**
     * The casts are unchecked under erasure, so elements are only type-checked where later code
     * reads them as NamedItem.
     */
    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>
    ): FilterPiece<*> = typeErasingCopyFor(selected as Set<NamedItem>, default as Set<NamedItem>, available as Set<NamedItem>)

    override fun includedSelected(context: Context): List<NamedItem> = includedItemsFor(context)

    override fun excludedSelected(context: Context): List<NamedItem> = excludedItemsFor(context)

    override fun enabledAvailable(context: Context): List<NamedItem> = allEnabledItemsFor(context)
}
