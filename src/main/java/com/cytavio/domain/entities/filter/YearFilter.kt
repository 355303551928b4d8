/*
 * Models the year range filter with the same set structure as the user-rating filter, supplying
 * request key YEAR, the years_min and years_max parameter names and a label resource. It overrides
 * neither tags nor query, so it relies on IntRangeFilter's implementations of both. Parceling
 * writes each set as a count followed by its ranges, in the order selected, default, available,
 * and CREATOR reads them back in the same order.
 */
package com.cytavio.domain.entities.filter

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R

data class YearFilter(
    override val selected: Set<ParcelableIntRange>,
    override val default: Set<ParcelableIntRange>,
    override val available: Set<ParcelableIntRange>
) : IntRangeFilter {
    override val requestKey: RequestKey get() = RequestKey.YEAR
    override val queryMinKey: String get() = "years_min"
    override val queryMaxKey: String get() = "years_max"
    override val itemLabelRes: Int get() = R.string.filter_years

    /**
     * Returns a copy typed as FilterPiece, so generic code can rebuild the filter with new sets.
     */
    override fun typeErasingCopy(
        selected: Set<ParcelableIntRange>,
        default: Set<ParcelableIntRange>,
        available: Set<ParcelableIntRange>
    ): FilterPiece<ParcelableIntRange> = copy(selected = selected, default = default, available = available)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<YearFilter> {
            override fun createFromParcel(parcel: Parcel) = YearFilter(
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

            override fun newArray(size: Int): Array<YearFilter?> = arrayOfNulls(size)
        }
    }

    /**
     * The write order must mirror createFromParcel. Reordering these sets would load them into the
     * wrong fields.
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
