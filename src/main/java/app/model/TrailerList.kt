/*
 * A page of trailers that adds trailer-type info and a language lookup to the paging fields of
 * PagedList, and parcels all of it. Items and type entries are written inline without class info
 * and rebuilt through their own CREATORs, and each collection is preceded by its size.
 * createFromParcel reads everything back in the same order.
 */
package app.model

import com.cytavio.domain.entities.filter.NamedItem
import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList
import java.util.ArrayList
import java.util.LinkedHashMap

data class TrailerList(
    override val items: ArrayList<TrailerItem>,
    override val hasMore: Boolean,
    override val totalCount: Int,
    val types: LinkedHashMap<String, TrailerTypeInfo>,
    val languages: LinkedHashMap<String, NamedItem?>
) : PagedList<TrailerItem>(items, hasMore, totalCount) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeInt(totalCount)
        parcel.writeInt(types.size)
        // LinkedHashMap iterates in insertion order, so the entries are rebuilt in the same order
        // they were written.
        types.entries.forEach {
            parcel.writeString(it.key)
            it.value.writeToParcel(parcel, flags)
        }
        parcel.writeInt(languages.size)
        languages.entries.forEach {
            parcel.writeString(it.key)
            // Values may be null; writeParcelable and readParcelable carry null through.
            parcel.writeParcelable(it.value, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrailerList> {
        override fun createFromParcel(parcel: Parcel): TrailerList {
            // The count is read once when the range is built. For example, a count of 3 yields
            // three TrailerItem reads before hasMore is read.
            val items = (0 until parcel.readInt()).mapTo(arrayListOf()) { TrailerItem.CREATOR.createFromParcel(parcel) }

            val hasMore = parcel.readInt() != 0
            val totalCount = parcel.readInt()
            val size = parcel.readInt()
            val types = LinkedHashMap<String, TrailerTypeInfo>(size).apply {
                repeat(size) { put(parcel.readString()!!, TrailerTypeInfo.CREATOR.createFromParcel(parcel)) }
            }
            val size2 = parcel.readInt()
            val languages = LinkedHashMap<String, NamedItem?>(size2).apply {
                repeat(size2) { put(parcel.readString()!!, parcel.readParcelable(TrailerList::class.java.classLoader)) }
            }
            return TrailerList(items, hasMore, totalCount, types, languages)
        }

        override fun newArray(size: Int): Array<TrailerList?> = arrayOfNulls(size)
    }
}
