/*
 * Holds the selected, default and available custom genre items of a filter entry keyed by
 * CUSTOM_GENRE, and turns the selection into a single gk_id request parameter.
 */
package com.cytavio.domain.entities.filter

import android.content.Context

import com.cytavio.domain.entities.RequestKey

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomGenreFilter(
    override val selected: Set<NamedItem>,
    override val default: Set<NamedItem>,
    override val available: Set<NamedItem>,
    override val requestKey: RequestKey = RequestKey.CUSTOM_GENRE
) : ExcludingNameFilter {
    /**
     * Returns one pair. Its value joins the ids with the default ", " separator, so ids 3 and 7
     * give "3, 7". An empty result becomes null instead of an empty string.
     */
    override fun query(context: Context) =
        listOf(
            "gk_id" to
                    includedSelected(context).ifEmpty { null }
                        ?.joinToString(transform = NamedItem::id)
        )

    /**
     * The positional copy keeps requestKey at its current value, because a data-class copy fills
     * every omitted parameter from the existing instance.
     */
    override fun typeErasingCopy(
        selected: Set<NamedItem>,
        default: Set<NamedItem>,
        available: Set<NamedItem>
    ) = copy(selected, default, available)
}
