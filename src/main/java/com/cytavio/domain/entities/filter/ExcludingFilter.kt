/*
 * Supplies default bodies for excluding pieces: tag removal, tags, copying and the included,
 * excluded and enabled lists all delegate to the matching functions ending in For.
 */
package com.cytavio.domain.entities.filter

import android.content.Context

interface ExcludingFilter<V> : FilterPiece<V> {

    override fun excludingTag(context: Context, item: NamedItem) =
        removeNamedItemFor(context, item)

    /**
     * Unlike the base check, the selection is ignored: the piece is default when default and
     * available hold the same values, e.g. both {a, b}.
     */
    override fun isDefault() = default.containsAll(available) && default.size == available.size

    override fun tags(context: Context) = mapItemsFor(context)

    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>
    ): FilterPiece<*> = typeErasingCopyFor(selected as Set<V>, default as Set<V>, available as Set<V>)

    fun includedSelected(context: Context): List<V> = includedItemsFor(context)

    fun excludedSelected(context: Context): List<V> = excludedItemsFor(context)

    fun enabledAvailable(context: Context): List<V> = allEnabledItemsFor(context)
}
