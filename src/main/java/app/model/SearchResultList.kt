/*
 * Holds one page of mixed search results whose items are ParcelableBridge values. It supports
 * value equality, Parcelable transfer and Moshi JSON.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList
import app.parcel.ParcelableBridge
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at build time, based on its constructor
 * parameters.
 */
@JsonClass(generateAdapter = true)
internal class SearchResultList(
    override val items: List<ParcelableBridge>,
    override val hasMore: Boolean,
    override val totalCount: Int
) : PagedList<ParcelableBridge>(items, hasMore, totalCount) {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SearchResultList -> false
        items != other.items -> false
        hasMore != other.hasMore -> false
        totalCount != other.totalCount -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + hasMore.hashCode()
        result = 31 * result + totalCount
        return result
    }

    override fun toString() =
        "SearchResultList(items=$items, hasMore=$hasMore, totalCount=$totalCount)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        // writeParcelable also stores each item's class name. This lets mixed item types in one
        // list be restored to their own concrete classes.
        items.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeInt(totalCount)
    }

    companion object CREATOR : Parcelable.Creator<SearchResultList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) =
            SearchResultList(
                (0 until parcel.readInt()).map {
                    // readParcelable uses the stored class name to find that class's creator,
                    // resolved through this class's loader. The mapped list is then cast to the
                    // non-null item type.
                    parcel.readParcelable<ParcelableBridge>(SearchResultList::class.java.classLoader)
                } as List<ParcelableBridge>,
                parcel.readInt() != 0,
                parcel.readInt()
            )

        /**
         * Creates an empty array for Parcelable array handling, with all slots null.
         */
        override fun newArray(size: Int) = arrayOfNulls<SearchResultList?>(size)
    }

}
