/*
 * Holds one page of parcelable items together with the paging flags and the Filter they were
 * fetched with, and makes it parcelable by hand. Equality, hashing and the string form cover all
 * four fields. writeToParcel and the nested creator must walk the same sequence: item count, each
 * item, hasMore as 0 or 1, totalCount, then filter.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.filter.Filter
import app.paging.PagedList
import java.util.ArrayList

class EventList(
    override val items: List<Parcelable>,
    override val hasMore: Boolean,
    override val totalCount: Int,
    val filter: Filter
) : PagedList<Parcelable>(items, hasMore, totalCount),
    Parcelable {

    override fun equals(other: Any?): Boolean {
        return this === other || other is EventList
                && items == other.items
                && hasMore == other.hasMore
                && totalCount == other.totalCount
                && filter == other.filter
    }

    override fun hashCode(): Int {
        // Uses the standard 31-multiplier combination over the same four fields that equals
        // compares, so equal lists hash equally.
        var result = items.hashCode()
        result = result * 31 + hasMore.hashCode()
        result = result * 31 + totalCount
        result = result * 31 + filter.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventList(items=$items, hasMore=$hasMore, totalCount=$totalCount, filter=$filter)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the creator knows how many items to read back.
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeInt(totalCount)
        dest.writeParcelable(filter, flags)
    }

    class EventListParcelCreator : Parcelable.Creator<EventList> {
        override fun createFromParcel(parcel: Parcel): EventList {
            val size = parcel.readInt()
            val items = ArrayList<Parcelable>(size)
            repeat(size) {
                // Items are read with this class's loader, and a null entry makes the !! throw.
                items.add(parcel.readParcelable<Parcelable>(EventList::class.java.classLoader)!!)
            }
            return EventList(
                items,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(EventList::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<EventList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventList> = EventListParcelCreator()
    }
}
