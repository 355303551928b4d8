/*
 * Models a filter that lists statuses to hide, sending the selected set as one comma-joined
 * "hide_status" query value and turning each status into a tag item. Defaults chain so that
 * default falls back to selected and available falls back to default. Built with only a selection,
 * all three sets are therefore equal.
 */
package com.cytavio.kinoriumapp.domain.entities.filter

import android.content.Context
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.ExcludingFilter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.NamedItem
import app.extension.capitalizeFirst
import kotlinx.parcelize.Parcelize
import app.model.getLabelRes

@Parcelize
data class HideStatusFilter(
        override val selected: Set<Status>,
        override val default: Set<Status> = selected,
        override val available: Set<Status> = default,
        override val requestKey: RequestKey = RequestKey.HIDE_STATUS
) : ExcludingFilter<Status>, Parcelable {
    override fun query(context: Context) = listOf(
            "hide_status" to selected.joinToString(",") { it.toString() }
    )

    override fun typeErasingCopy(
            selected: Set<Status>,
            default: Set<Status>,
            available: Set<Status>
    ): FilterPiece<Status> = HideStatusFilter(selected, default, available, requestKey)

    /**
     * The tag id is the status ordinal as text. The label is the status's string resource with its
     * first letter capitalized.
     */
    override fun namedItem(context: Context, source: Status) = NamedItem(
            source.ordinal.toString(),
            context.getString(source.getLabelRes()).capitalizeFirst(context),
            true,
            true
    )
}
