/*
 * Holds one page of trivia items with the total count and a flag for more pages, passes all three
 * up to PagedList, and carries them through a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList

class TriviaList(
    override val totalCount: Int,
    override val items: ArrayList<out Trivia>,
    override val hasMore: Boolean
) : PagedList<Trivia>(items, hasMore, totalCount) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is TriviaList && items == other.items && hasMore == other.hasMore && totalCount == other.totalCount)
    }
    override fun hashCode(): Int {
        var r = items.hashCode()
        r = 31 * r + hasMore.hashCode()
        r = 31 * r + totalCount
        return r
    }
    override fun toString(): String {
        return "TriviaList(items=$items, hasMore=$hasMore, totalCount=$totalCount)"
    }
    override fun writeToParcel(out: Parcel, flag: Int) {
        // The item count goes first so the reader knows how many Trivia records to consume before
        // it reaches the hasMore flag and totalCount.
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flag) }
        // hasMore travels as 1 or 0 and is read back as true for any non-zero value.
        out.writeInt(if (hasMore) 1 else 0)
        out.writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriviaList> = object : Parcelable.Creator<TriviaList> {
            override fun createFromParcel(source: Parcel): TriviaList {
                val itemCount = source.readInt()
                val items = ArrayList<Trivia>(itemCount)
                for (index in 0 until itemCount) {
                    items.add(Trivia.CREATOR.createFromParcel(source))
                }
                val hasMore = source.readInt() != 0
                val totalCount = source.readInt()

                // The constructor takes totalCount first although the Parcel stores it last, so
                // the values are read into locals before they are passed in.
                return TriviaList(
                    totalCount,
                    items,
                    hasMore
                )
            }

            override fun newArray(size: Int): Array<TriviaList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
