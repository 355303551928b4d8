package app.paging

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of a list loaded from the server: its items, whether more pages follow, and the total
 * number of items on the server. Subclasses add their own fields and parcel layout.
 */
open class PagedList<T>(
    open val items: List<T>,
    open val hasMore: Boolean,
    open val totalCount: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(items)
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagedList<*>> = object : Parcelable.Creator<PagedList<*>> {
            override fun createFromParcel(source: Parcel): PagedList<*> {
                val items = ArrayList<Any?>()
                source.readList(items, PagedList::class.java.classLoader)
                return PagedList(items, source.readInt() != 0, source.readInt())
            }

            override fun newArray(size: Int): Array<PagedList<*>?> = arrayOfNulls(size)
        }
    }
}
