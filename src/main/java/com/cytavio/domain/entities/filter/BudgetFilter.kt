/*
 * Describes the budget filter as an IntRangeFilter holding selected, default and available
 * ParcelableIntRange sets, with its label resource, the RequestKey.BUDGET key and the budget_min
 * and budget_max query names.
 */
package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class BudgetFilter(
    override val selected: Set<ParcelableIntRange>,
    override val default: Set<ParcelableIntRange>,
    override val available: Set<ParcelableIntRange>,
) : IntRangeFilter {

    override val itemLabelRes: Int
        get() = R.string.filter_budget
    override val requestKey: RequestKey
        get() = RequestKey.BUDGET
    override val queryMinKey: String
        get() = "budget_min"
    override val queryMaxKey: String
        get() = "budget_max"

    /**
     * Rebuilds this filter with all three sets replaced, and returns it as the general FilterPiece
     * type so callers need not know the concrete class.
     */
    override fun typeErasingCopy(
        selected: Set<ParcelableIntRange>,
        default: Set<ParcelableIntRange>,
        available: Set<ParcelableIntRange>
    ): FilterPiece<ParcelableIntRange> {
        return copy(selected = selected, default = default, available = available)
    }

}
