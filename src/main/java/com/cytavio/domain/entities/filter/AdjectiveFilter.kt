/*
 * Holds the adjective filter's selected, default and available named items under a request key
 * that defaults to ADJECTIVE, and turns the items that includedSelected returns into one adj_id
 * query pair.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import com.cytavio.domain.entities.RequestKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdjectiveFilter(
    override val selected: Set<NamedItem>,
    override val default: Set<NamedItem>,
    override val available: Set<NamedItem>,
    override val requestKey: RequestKey = RequestKey.ADJECTIVE
) : ExcludingNameFilter {
    override fun typeErasingCopy(
        selected: Set<NamedItem>,
        default: Set<NamedItem>,
        available: Set<NamedItem>
    ): FilterPiece<NamedItem> {
        return copy(selected, default, available, requestKey)
    }

    /**
     * Always returns a single pair: null when nothing is included, otherwise the ids joined with
     * the default ", " separator, so ids 3 and 7 give "3, 7".
     */
    override fun query(context: Context): List<Pair<String, Any?>> {
        return listOf("adj_id" to if (includedSelected(context).isEmpty()) {
            null
        } else {
            includedSelected(context).joinToString { it.id }
        })
    }
}
