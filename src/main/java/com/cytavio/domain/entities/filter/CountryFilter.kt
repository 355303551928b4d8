/*
 * Models the country filter, whose selections can be either included or excluded, and turns them
 * into two query pairs.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import com.cytavio.domain.entities.RequestKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryFilter(
    override val selected: Set<NamedItem>,
    override val default: Set<NamedItem>,
    override val available: Set<NamedItem>,
    override val requestKey: RequestKey = RequestKey.COUNTRY
) : ExcludingNameFilter {

    /**
     * Each id list is joined with the default comma-space separator, so ids 1 and 7 give "1, 7";
     * an empty side yields a null value for its key, not an empty string.
     */
    override fun query(context: Context): List<Pair<String, Any?>> = listOf(
        "countries" to if (includedSelected(context).isEmpty()) null
            else includedSelected(context).joinToString { it.id },
        "exclude_countries" to if (excludedSelected(context).isNotEmpty())
            excludedSelected(context).joinToString { it.id } else null,
    )

    override fun typeErasingCopy(
        selected: Set<NamedItem>,
        default: Set<NamedItem>,
        available: Set<NamedItem>
    ): FilterPiece<NamedItem> {
        return copy(selected = selected, default = default, available = available, requestKey = requestKey)
    }
}
