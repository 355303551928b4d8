package com.cytavio.domain.entities.filter

import android.content.Context

interface ExcludingNameFilter : ExcludingFilter<NamedItem> {
    override fun namedItem(context: Context, source: NamedItem) =
        resolveItem(context, source)

    override fun excludingTag(context: Context, item: NamedItem) =
        withoutItem(context, item)

    /**
     * As in ExcludingFilter, default is judged by the default set matching the available set in
     * content and size, ignoring what is selected.
     */
    override fun isDefault() = default.containsAll(available) && default.size == available.size

    override fun tags(context: Context) = namedItems(context)

    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>
    ): FilterPiece<*> = copyWithSets(selected, default, available)

    override fun includedSelected(context: Context): List<NamedItem> = getIncludedItems(context)

    override fun excludedSelected(context: Context): List<NamedItem> = getExcludedItems(context)

    override fun enabledAvailable(context: Context): List<NamedItem> = getEnabledItems(context)
}
