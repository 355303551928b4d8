/*
 * Paged list of notifications that carries an unread badge count, parcelled as a length-prefixed
 * sequence. The layout is badge, item count, each Notification record, the hasMore flag as 1/0,
 * then totalCount, and the creator consumes it in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList

data class NotificationList(
    val badge: Int,
    override val items: ArrayList<Notification>,
    override val hasMore: Boolean,
    override val totalCount: Int
) : PagedList<Notification>(items, hasMore, totalCount) {

    class NotificationListCreator : Parcelable.Creator<NotificationList> {
        override fun createFromParcel(parcel: Parcel): NotificationList {
            val badge = parcel.readInt()
            // The count tells the reader how many Notification records follow. It also presizes
            // the ArrayList.
            val itemsSize = parcel.readInt()
            val items = ArrayList<Notification>(itemsSize)
            repeat(itemsSize) {
                items.add(Notification.CREATOR.createFromParcel(parcel))
            }
            // The hasMore flag must be read after all the items, because it was written after
            // them.
            val hasMore = parcel.readInt() != 0
            return NotificationList(
                badge = badge,
                items = items,
                hasMore = hasMore,
                totalCount = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<NotificationList?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(badge)
        // For two items, the stream is: badge, 2, record, record, flag, totalCount. With zero
        // items, no records are written between the count and the flag.
        val itemsSize = items.size
        writeInt(itemsSize)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        writeInt(if (hasMore) 1 else 0)
        writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationList> = NotificationListCreator()
    }
}
