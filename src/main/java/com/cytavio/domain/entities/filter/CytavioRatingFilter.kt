/*
 * Describes a rating filter whose selections, defaults and choices are sets of int ranges, and
 * gives generic filter code its label resource, query parameter names and request key.
 * typeErasingCopy lets code that only knows FilterPiece rebuild the filter with new sets. The
 * class parcels itself by hand: writeToParcel emits the three sets in a fixed order and CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R

data class CytavioRatingFilter(
    override val selected: Set<ParcelableIntRange>,
    override val default: Set<ParcelableIntRange>,
    override val available: Set<ParcelableIntRange>
) : IntRangeFilter {

    override fun toString(): String {
        return "CytavioRatingFilter(" +
                "selected=$selected, " +
                "default=$default, " +
                "available=$available" +
                ")"
    }

    /**
     * Passes its arguments to copy by position, so their order must stay selected, default,
     * available to match the constructor.
     */
    override fun typeErasingCopy(
        selected: Set<ParcelableIntRange>,
        default: Set<ParcelableIntRange>,
        available: Set<ParcelableIntRange>
    ): FilterPiece<ParcelableIntRange> {
        return copy(selected, default, available)
    }

    override val itemLabelRes: Int
        get() = R.string.filter_cytavio
    /**
     * Parameter names for the lower and upper bounds of the rating range.
     */
    override val queryMinKey: String
        get() = "kr_rating_min"
    override val queryMaxKey: String
        get() = "kr_rating_max"

    /**
     * Key under which Filter.get finds this piece, as the cytavioRating extension does.
     */
    override val requestKey: RequestKey
        get() = RequestKey.CYTAVIO_RATING

    // Each set is written as its size followed by its items.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The order here is selected, default, available, and createFromParcel reads in exactly
        // this order.
        writeInt(selected.size)
        for (item in selected) {
            item.writeToParcel(dest, flags)
        }
        writeInt(default.size)
        for (item in default) {
            item.writeToParcel(dest, flags)
        }
        writeInt(available.size)
        for (item in available) {
            item.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CytavioRatingFilter> {
        /**
         * Rebuilds each set from its size prefix. LinkedHashSet keeps the written order, so the
         * first selected range stays first after a round trip. A size of 0 yields an empty set.
         */
        override fun createFromParcel(parcel: Parcel): CytavioRatingFilter = parcel.run {
            CytavioRatingFilter(
                selected = readInt().let { size ->
                    LinkedHashSet<ParcelableIntRange>(size).apply {
                        repeat(size) {
                            add(ParcelableIntRange.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                default = readInt().let { size ->
                    LinkedHashSet<ParcelableIntRange>(size).apply {
                        repeat(size) {
                            add(ParcelableIntRange.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                available = readInt().let { size ->
                    LinkedHashSet<ParcelableIntRange>(size).apply {
                        repeat(size) {
                            add(ParcelableIntRange.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CytavioRatingFilter?> {
            return arrayOfNulls(size)
        }
    }
}
