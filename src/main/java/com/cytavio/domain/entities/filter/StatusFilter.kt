/*
 * Holds the status selection as selected, default and available sets and turns each selected
 * status into its own indexed request parameter. The extension property reads the selection back
 * from a Filter by the status key.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusFilter(
    override val selected: Set<Status>,
    override val default: Set<Status>,
    override val available: Set<Status>,
    override val requestKey: RequestKey = RequestKey.STATUS,
) : FilterPiece<Status> {

    override fun namedItem(context: Context, source: Status): NamedItem {
        // The id comes from the enum's ordinal and the name from its string form.
        return NamedItem(source.ordinal.toString(), source.toString(), true)
    }

    override fun query(context: Context): List<Pair<String, Any?>> {
        // The index follows the set's iteration order, so selecting A then B gives
        // filter[status][0]=A and filter[status][1]=B.
        return selected.mapIndexed { index, status ->
            "filter[status][$index]" to status.toString()
        }
    }

    override fun tags(context: Context): List<NamedItem> {
        // Status choices add no tags.
        return emptyList()
    }

    override fun typeErasingCopy(
        selected: Set<Status>,
        default: Set<Status>,
        available: Set<Status>,
    ): FilterPiece<Status> {
        return copy(selected, default, available, requestKey)
    }
}

val Filter.statusList: List<Status>?
    get() = get<Status>(RequestKey.STATUS)?.selected?.toList()
