/*
 * Holds one page of news as a PagedList of News items, with value equality and hand-written
 * parcelling. The parcel layout is the item count, each News inline, the more-pages flag and then
 * the total.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList

/**
 * Тип данных для списка новостей.
 *
 * @param totalCount Общее количество элементов.
 * @param items Список новостей.
 * @param hasMore Есть ли еще элементы.
 */
internal class NewsList(
    override val totalCount: Int,
    override val items: ArrayList<News>,
    override val hasMore: Boolean,
) : PagedList<News>(items, hasMore, totalCount) {

    /**
     * Equality covers items, hasMore and totalCount. Two lists with the same items but different
     * totals are not equal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is NewsList -> false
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
        "NewsList(items=$items, hasMore=$hasMore, totalCount=$totalCount)"

    /**
     * The constructor takes totalCount first, but the parcel stores it last. Only the read order
     * in createFromParcel has to match this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeInt(totalCount)
    }

    companion object CREATOR : Parcelable.Creator<NewsList> {
        override fun createFromParcel(parcel: Parcel): NewsList {
            // Reads as many News records as the leading count says, each through the News
            // companion creator, into a new ArrayList.
            val items = (0 until parcel.readInt()).mapTo(ArrayList()) {
                News.createFromParcel(parcel)
            }
            val hasMore = parcel.readInt() != 0
            val totalCount = parcel.readInt()
            // Arguments are passed in constructor order: total, items, then flag.
            return NewsList(totalCount, items, hasMore)
        }

        override fun newArray(size: Int) = arrayOfNulls<NewsList?>(size)

    }

}
