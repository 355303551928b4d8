/*
 * Holds the special-genre selection as selected, default and available item sets and sends it as
 * one request parameter; the extension property reads the selection back from a Filter by the same
 * key.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import com.cytavio.domain.entities.RequestKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialGenreFilter(
    override val selected: Set<NamedItem>,
    override val default: Set<NamedItem>,
    override val available: Set<NamedItem>,
    override val requestKey: RequestKey = RequestKey.SPECIAL_GENRE,
) : ExcludingNameFilter {

    override fun query(context: Context): List<Pair<String, Any?>> {
        // With nothing included the value is null; otherwise ids are joined with the default ", "
        // separator, so ids 3 and 7 give "3, 7".
        return listOf(
            "gk_id" to if (includedSelected(context).isEmpty()) null
            else includedSelected(context).joinToString(transform = NamedItem::id)
        )
    }

    override fun typeErasingCopy(
        selected: Set<NamedItem>,
        default: Set<NamedItem>,
        available: Set<NamedItem>,
    ): FilterPiece<NamedItem> {
        return copy(selected, default, available, requestKey)
    }
}

val Filter.specialGenres: List<NamedItem>?
    get() = get<NamedItem>(RequestKey.SPECIAL_GENRE)?.selected?.toList()
