/*
 * Describes the IMDb rating filter as sets of integer ranges, with a fixed request key, label
 * resource and the "imdb_rating_min" and "imdb_rating_max" query keys. Each behaviour override
 * forwards to IntRangeFilter's default methods. Parcelling writes the selected, default and
 * available sets, each as a size followed by its ranges, and CREATOR reads them back in the same
 * order.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.R

data class ImdbRatingFilter(
    override val selected: Set<ParcelableIntRange>,
    override val default: Set<ParcelableIntRange>,
    override val available: Set<ParcelableIntRange>,
) : IntRangeFilter {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImdbRatingFilter> {
            override fun createFromParcel(parcel: Parcel): ImdbRatingFilter {
                // Each set is written as its size followed by its items
                val selectedSize = parcel.readInt()
                // LinkedHashSet keeps the written order of the ranges; the size only presizes the
                // set.
                val selected = LinkedHashSet<ParcelableIntRange>(selectedSize)
                repeat(selectedSize) { selected.add(ParcelableIntRange.CREATOR.createFromParcel(parcel)) }
                val defaultSize = parcel.readInt()
                val default = LinkedHashSet<ParcelableIntRange>(defaultSize)
                repeat(defaultSize) { default.add(ParcelableIntRange.CREATOR.createFromParcel(parcel)) }
                val availableSize = parcel.readInt()
                val available = LinkedHashSet<ParcelableIntRange>(availableSize)
                repeat(availableSize) { available.add(ParcelableIntRange.CREATOR.createFromParcel(parcel)) }
                return ImdbRatingFilter(
                    selected = selected,
                    default = default,
                    available = available,
                )
            }
            override fun newArray(size: Int): Array<ImdbRatingFilter?> = arrayOfNulls(size)
        }
    }

    /**
     * The request key is a constant here rather than a constructor field, so it is neither
     * parcelled nor changed by copy.
     */
    override val requestKey: RequestKey
        get() = RequestKey.IMDB_RATING
    override val itemLabelRes: Int
        get() = R.string.filter_imdb
    override val queryMinKey: String
        get() = "imdb_rating_min"
    override val queryMaxKey: String
        get() = "imdb_rating_max"

    override fun excludingTag(context: Context, item: NamedItem): FilterPiece<ParcelableIntRange> {
        return super.excludingTag(context, item)
    }

    override fun namedItem(context: Context, source: ParcelableIntRange): NamedItem {
        return super.namedItem(context, source)
    }

    override fun isDefault(): Boolean = super.isDefault()

    override fun query(context: Context): List<Pair<String, Any?>> {
        return super.query(context)
    }

    override fun tags(context: Context): List<NamedItem> {
        return super.tags(context)
    }

    override fun typeErasingCopy(
        selected: Set<ParcelableIntRange>,
        default: Set<ParcelableIntRange>,
        available: Set<ParcelableIntRange>
    ): FilterPiece<ParcelableIntRange> {
        // Only the three sets are passed, since the request key is fixed by the getter above.
        return copy(selected, default, available)
    }

    override fun typeErasingCopyAny(
        selected: Set<*>,
        default: Set<*>,
        available: Set<*>
    ): FilterPiece<*> {
        return super.typeErasingCopyAny(selected, default, available)
    }

    override fun describeContents(): Int = 0

    /**
     * No request key is written, so the layout is three size-prefixed sets; CREATOR must mirror
     * this order exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selected.size)
        for (range in selected) range.writeToParcel(dest, flags)
        dest.writeInt(default.size)
        for (range in default) range.writeToParcel(dest, flags)
        dest.writeInt(available.size)
        for (range in available) range.writeToParcel(dest, flags)
    }
}
