/*
 * Supplies default FilterPiece behaviour for filters over integer ranges, routing tags, names,
 * removal, the default check, query building and untyped copies to helper functions. An
 * implementing class provides only its request key, label resource, minimum and maximum query keys
 * and the three sets.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import androidx.annotation.StringRes
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange

interface IntRangeFilter : FilterPiece<ParcelableIntRange> {
    override val requestKey: RequestKey
    @get:StringRes
    val itemLabelRes: Int
    val queryMinKey: String
    val queryMaxKey: String
    override val selected: Set<ParcelableIntRange>
    override val default: Set<ParcelableIntRange>
    override val available: Set<ParcelableIntRange>

    override fun excludingTag(context: Context, item: NamedItem): FilterPiece<ParcelableIntRange> {
        return removeRangeItemFor(context, item)
    }

    override fun namedItem(context: Context, source: ParcelableIntRange): NamedItem {
        return rangeNamedItemFor(context, source)
    }

    override fun isDefault(): Boolean = isDefaultSelectionFor()

    override fun query(context: Context): List<Pair<String, Any?>> {
        return queryParamsFor(context)
    }

    override fun tags(context: Context): List<NamedItem> {
        return selectedItemsFor(context)
    }

    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>
    ): FilterPiece<*> {
        // The casts are unchecked because of type erasure, so callers must pass sets of
        // ParcelableIntRange.
        return typeErasingCopyFor(selected as Set<ParcelableIntRange>, default as Set<ParcelableIntRange>, available as Set<ParcelableIntRange>)
    }
}
