/*
 * Holds the production-company part of a search filter as a Parcelable FilterPiece over
 * ParcelableTriple values. Here first acts as an id, second feeds the company_type parameter and
 * third is the shown name. namedItem and tags build chips from the selection, and query turns only
 * the first selection into request parameters.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableTriple
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductionCompanyFilter(
    override val selected: Set<ParcelableTriple>,
    override val default: Set<ParcelableTriple>,
    override val available: Set<ParcelableTriple>,
    override val requestKey: RequestKey = RequestKey.COMPANY_TYPE
) : FilterPiece<ParcelableTriple>, Parcelable {
    override fun typeErasingCopy(
        selected: Set<ParcelableTriple>,
        default: Set<ParcelableTriple>,
        available: Set<ParcelableTriple>
    ): FilterPiece<ParcelableTriple> {
        return copy(selected, default, available, requestKey)
    }

    override fun namedItem(
        context: Context,
        source: ParcelableTriple
    ): NamedItem {
        return NamedItem(
            id = source.first.toString(),
            name = source.third,
            isEnabled = true
        )
    }

    /**
     * Uses only the first selected triple; with nothing selected, both pairs are still sent, each
     * with an empty string.
     */
    override fun query(context: Context): List<Pair<String, Any>> {
        return listOf(
            "company_type" to selected.firstOrNull()?.second.orEmpty(),
            "companies" to selected.firstOrNull()?.first?.toString().orEmpty()
        )
    }

    /**
     * Unlike the movie-type filter, every selected triple becomes a chip, even when the selection
     * equals the default.
     */
    override fun tags(context: Context): List<NamedItem> =
        selected.map {
            NamedItem(
                id = it.first.toString(),
                name = it.third,
                isEnabled = true
            )
        }
}

/**
 * Null when no company-type piece exists or its selection is empty.
 */
val Filter.productionCompany: ParcelableTriple?
    get() = get<ParcelableTriple>(RequestKey.COMPANY_TYPE)?.selected?.firstOrNull()
