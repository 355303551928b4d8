/*
 * Models the user-rating range filter as three sets of int ranges: selected, default and
 * available. It gives IntRangeFilter a fixed request key, the min and max query parameter names
 * and a label resource. Tags and query output are empty when nothing is selected, and the query is
 * also empty when the selection equals the whole available set. Parceling writes each set as a
 * count followed by its ranges, in the order selected, default, available, and CREATOR reads them
 * back in that same order.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R

data class UserRatingFilter(
    override val selected: Set<ParcelableIntRange>,
    override val default: Set<ParcelableIntRange>,
    override val available: Set<ParcelableIntRange>
) : IntRangeFilter {
    override val requestKey: RequestKey get() = RequestKey.USER_RATING
    override val queryMinKey: String get() = "user_rating_min"
    override val queryMaxKey: String get() = "user_rating_max"
    override val itemLabelRes: Int get() = R.string.filter_rating

    /**
     * Shows no tag while the selection is empty, and otherwise uses the inherited IntRangeFilter
     * tags.
     */
    override fun tags(context: Context): List<NamedItem> =
        if (selected.isEmpty()) emptyList() else super.tags(context)

    /**
     * Returns a copy typed as FilterPiece, so generic filter code can swap in new sets without
     * knowing the concrete class.
     */
    override fun typeErasingCopy(
        selected: Set<ParcelableIntRange>,
        default: Set<ParcelableIntRange>,
        available: Set<ParcelableIntRange>
    ): FilterPiece<ParcelableIntRange> = copy(selected = selected, default = default, available = available)

    override fun query(context: Context): List<Pair<String, Any?>> {
        // A selection equal to the available set does not narrow anything, so no parameters are
        // sent. Only the first selected range is used: selected {5..8} gives user_rating_min=5 and
        // user_rating_max=8.
        if (selected.isEmpty() || selected == available) return emptyList()
        return listOf(
            queryMinKey to selected.first().value.first,
            queryMaxKey to selected.first().value.last
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserRatingFilter> {
            override fun createFromParcel(parcel: Parcel) = UserRatingFilter(
                selected = parcel.readInt().let { size ->
                    LinkedHashSet<ParcelableIntRange>(size).apply {
                        repeat(size) { add(ParcelableIntRange.CREATOR.createFromParcel(parcel)) }
                    }
                },
                default = parcel.readInt().let { size ->
                    LinkedHashSet<ParcelableIntRange>(size).apply {
                        repeat(size) { add(ParcelableIntRange.CREATOR.createFromParcel(parcel)) }
                    }
                },
                available = parcel.readInt().let { size ->
                    LinkedHashSet<ParcelableIntRange>(size).apply {
                        repeat(size) { add(ParcelableIntRange.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )

            override fun newArray(size: Int): Array<UserRatingFilter?> = arrayOfNulls(size)
        }
    }

    /**
     * The layout here must match createFromParcel exactly: a count, then that many ranges, for
     * each set in turn.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selected.size)
        selected.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(default.size)
        default.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(available.size)
        available.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0
}
