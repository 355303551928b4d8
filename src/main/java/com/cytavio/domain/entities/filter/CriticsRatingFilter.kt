/*
 * Mirrors the budget range filter for critics' rating, with its own key, the rt_rating_min and
 * rt_rating_max query names, and a Filter extension that reads the selection.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class CriticsRatingFilter(
    override val selected: Set<ParcelableIntRange>,
    override val default: Set<ParcelableIntRange>,
    override val available: Set<ParcelableIntRange>,
) : IntRangeFilter {

    override val itemLabelRes: Int
        get() = R.string.filter_critic
    override val requestKey: RequestKey
        get() = RequestKey.CRITICS_RATING
    override val queryMinKey: String
        get() = "rt_rating_min"
    override val queryMaxKey: String
        get() = "rt_rating_max"

    /**
     * Returns a copy with all three sets swapped, typed as FilterPiece.
     */
    override fun typeErasingCopy(
        selected: Set<ParcelableIntRange>,
        default: Set<ParcelableIntRange>,
        available: Set<ParcelableIntRange>
    ): FilterPiece<ParcelableIntRange> {
        return copy(selected = selected, default = default, available = available)
    }
}

/**
 * Unlike budget, this takes the first range in the set's iteration order even when several are
 * selected, so it is null only when get returns null or nothing is selected.
 */
val Filter.criticsRating get() =
    this.get<ParcelableIntRange>(RequestKey.CRITICS_RATING)
        ?.selected
        ?.firstOrNull()
        ?.value
