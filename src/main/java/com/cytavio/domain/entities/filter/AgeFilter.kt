/*
 * Defines the age filter as an IntRangeFilter with a fixed label resource, the AGE request key and
 * the age_min and age_max query keys. Only the three range sets come from the constructor, so
 * these values cannot differ between instances.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgeFilter(
    override val selected: Set<ParcelableIntRange>,
    override val default: Set<ParcelableIntRange>,
    override val available: Set<ParcelableIntRange>
) : IntRangeFilter {
    override val itemLabelRes: Int
        get() = R.string.filter_age
    override val requestKey: RequestKey
        get() = RequestKey.AGE
    override val queryMinKey: String
        get() = "age_min"
    override val queryMaxKey: String
        get() = "age_max"

    /**
     * Rebuilds this filter with new sets but returns it typed as FilterPiece, so callers need not
     * know the concrete class.
     */
    override fun typeErasingCopy(
        selected: Set<ParcelableIntRange>,
        default: Set<ParcelableIntRange>,
        available: Set<ParcelableIntRange>
    ): FilterPiece<ParcelableIntRange> {
        return copy(selected, default, available)
    }

}
