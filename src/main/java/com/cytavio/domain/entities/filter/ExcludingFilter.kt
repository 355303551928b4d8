package com.cytavio.domain.entities.filter

import android.content.Context

interface ExcludingFilter<V : Any> : FilterPiece<V> {

    override fun excludingTag(context: Context, item: NamedItem) =
        withoutItem(context, item)

    /**
     * Here default means the default set holds every available value and has the same size, so the
     * current selection is not compared.
     */
    override fun isDefault() = default.containsAll(available) && default.size == available.size

    override fun tags(context: Context) = getNamedItems(context)

    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>
    ): FilterPiece<*> = copyWithSets(selected, default, available)

    fun includedSelected(context: Context): List<V> = getIncludedItems(context)

    fun excludedSelected(context: Context): List<V> = getExcludedItems(context)

    fun enabledAvailable(context: Context): List<V> = getEnabledItems(context)
}
