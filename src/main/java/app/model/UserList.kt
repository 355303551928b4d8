/*
 * Holds a page of UserListItem, with a flag for whether more items exist and a total count, and
 * passes these values on to PagedList. It is parcelled as a count-prefixed run of items, then the
 * flag as 1/0, then the total. UserListCreator reads them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList

class UserList(
    override val items: List<UserListItem>,
    override val hasMore: Boolean,
    override val totalCount: Int
) : PagedList<UserListItem>(items, hasMore, totalCount) {

    /**
     * Compares only the three values overridden here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserList) return false

        if (items != other.items) return false
        if (hasMore != other.hasMore) return false
        if (totalCount != other.totalCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + hasMore.hashCode()
        result = 31 * result + totalCount
        return result
    }

    override fun toString(): String {
        return "UserList(items=$items, hasMore=$hasMore, totalCount=$totalCount)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeInt(totalCount)
    }

    class UserListCreator : Parcelable.Creator<UserList> {
        override fun createFromParcel(parcel: Parcel): UserList {
            // The items must be read first because writeToParcel writes them before the two
            // trailing ints.
            val list = parcel.run {
                val count = readInt()
                val destination = ArrayList<UserListItem>(count)
                var index = 0
                while (index != count) {
                    destination.add(UserListItem.CREATOR.createFromParcel(this))
                    index++
                }
                destination
            }
            // Arguments are evaluated left to right, so the hasMore int is read before totalCount,
            // matching the write order. For example, the values 1 and 40 give hasMore true and
            // totalCount 40.
            return UserList(list, parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UserListCreator()

    }
}
