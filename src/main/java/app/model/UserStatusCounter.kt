/*
 * Holds four per-status counts and exposes their sum as count. It is parcelled as four ints in the
 * order done, future, never, now. For example, the counts 3, 2, 0 and 1 give a count of 6, which
 * is computed again on each access.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class UserStatusCounter(
    val done: Int,
    val future: Int,
    val never: Int,
    val now: Int
) : Parcelable {

    /** All the user's movies: done, future, never and now together. */
    val count: Int
        get() = done + future + never + now

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserStatusCounter) return false

        if (done != other.done) return false
        if (future != other.future) return false
        if (never != other.never) return false
        if (now != other.now) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four counts in the same order that equals checks them.
        var result = done
        result = 31 * result + future
        result = 31 * result + never
        result = 31 * result + now
        return result
    }

    override fun toString(): String {
        return "UserStatusCounter(done=$done, future=$future, never=$never, now=$now)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(done)
        parcel.writeInt(future)
        parcel.writeInt(never)
        parcel.writeInt(now)
    }

    class UserStatusCounterCreator : Parcelable.Creator<UserStatusCounter> {
        override fun createFromParcel(parcel: Parcel): UserStatusCounter {
            return parcel.run {
                // All four values are ints read in write order. A swapped read would not fail but
                // would silently move counts between statuses.
                UserStatusCounter(readInt(), readInt(), readInt(), readInt())
            }
        }

        override fun newArray(size: Int): Array<UserStatusCounter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UserStatusCounterCreator()

        /**
         * EMPTY is a shared instance with every count at 0, so its count is 0. Since all fields
         * are vals, it cannot be changed.
         */
        @JvmField
        val EMPTY = UserStatusCounter(0, 0, 0, 0)
    }
}
