/*
 * Holds the state of one status filter: a count for each status and the set of statuses currently
 * selected, under an int id. Equality and hashing cover all three fields. The parcel form writes
 * the id, then the map as a size followed by status/count pairs, then the set as a size followed
 * by its statuses. The nested creator reads them back in that order into insertion-ordered
 * collections.
 */
package app.eventlist.ui

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.Status

class UserStatusFilterItem(
    val id: Int,
    val counter: Map<Status, Int>,
    val selected: Set<Status>,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserStatusFilterItem) return false

        if (id != other.id) return false
        if (counter != other.counter) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + counter.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserStatusFilterItem(id=" + id + ", counter=" + counter + ", selected=" + selected + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each collection is prefixed by its size so the reader knows how many entries follow; a
     * counter with two statuses writes 2, status, count, status, count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)

        dest.writeInt(counter.size)
        for ((k, v) in counter) {
            dest.writeParcelable(k, flags)
            dest.writeInt(v)
        }

        dest.writeInt(selected.size)
        for (item in selected) {
            dest.writeParcelable(item, flags)
        }
    }

    object UserStatusFilterItemCreator : Parcelable.Creator<UserStatusFilterItem> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UserStatusFilterItem {
            val id = parcel.readInt()
            val counterSize = parcel.readInt()
            // LinkedHashMap keeps the order found in the parcel, which is the source map's
            // iteration order. Keys are typed nullable because readParcelable returns a nullable
            // value; the collections are cast to non-null types only when the item is built.
            val counter = LinkedHashMap<Status?, Int>(counterSize)
            repeat(counterSize) {
                val key = parcel.readParcelable<Status>(UserStatusFilterItem::class.java.classLoader)
                val value = parcel.readInt()
                counter[key] = value
            }

            val selectedSize = parcel.readInt()
            val selected = LinkedHashSet<Status?>(selectedSize)
            // Adding to a set means a status that appears twice in the parcel is kept only once.
            repeat(selectedSize) {
                selected += parcel.readParcelable<Status>(UserStatusFilterItem::class.java.classLoader)
            }

            return UserStatusFilterItem(id, counter as Map<Status, Int>, selected as Set<Status>)
        }

        override fun newArray(size: Int): Array<UserStatusFilterItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserStatusFilterItem> =
            UserStatusFilterItemCreator
    }
}
