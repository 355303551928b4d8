/*
 * Holds a like count with the current user's like and dislike flags, and carries them through a
 * Parcel as three ints in field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class Like(
    val count: Int,
    val isLiked: Boolean,
    val isDisliked: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(count)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        out.writeInt(if (isLiked) 1 else 0)
        out.writeInt(if (isDisliked) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Like && count == other.count && isLiked == other.isLiked && isDisliked == other.isDisliked)
    }

    override fun hashCode(): Int {
        // Example: count 3, liked and not disliked gives 3, then 31*3+1231 = 1324, then
        // 31*1324+1237 = 42281, using Kotlin's hashes of 1231 for true and 1237 for false.
        var r = count.hashCode()
        r = 31 * r + isLiked.hashCode()
        r = 31 * r + isDisliked.hashCode()
        return r
    }

    override fun toString(): String {
        return "Like(count=$count, isLiked=$isLiked, isDisliked=$isDisliked)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Like> = object : Parcelable.Creator<Like> {
            override fun createFromParcel(source: Parcel): Like {
                return Like(
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Like?> {
                return arrayOfNulls(size)
            }
        }
    }
}
