/*
 * Carries one page of friends' votes along with their overall Rating and paging state, and
 * flattens it into a Parcel by hand. The rating comes first, then a count-prefixed list of items,
 * then hasMore and totalCount, and FriendVoteListCreator reads them back in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Rating
import app.paging.PagedList
import kotlinx.parcelize.parcelableCreator

data class FriendVoteList(
    val overallRating: Rating,
    override val items: List<Parcelable>,
    override val hasMore: Boolean,
    override val totalCount: Int) : PagedList<Parcelable>(items, hasMore, totalCount), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written inline, so the reader must use parcelableCreator<Rating>() directly.
        overallRating.writeToParcel(dest, flags)
        // The size prefix tells the reader how many readParcelable calls to make, so an empty list
        // writes just 0.
        dest.writeInt(items.size)
        for (item in items) {
            // writeParcelable records each item's class name, so the list may mix Parcelable types
            // and the reader resolves each one through the class loader.
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeInt(totalCount)
    }

    class FriendVoteListCreator : Parcelable.Creator<FriendVoteList> {
        override fun createFromParcel(parcel: Parcel): FriendVoteList {
            return FriendVoteList(
                overallRating = parcelableCreator<Rating>().createFromParcel(parcel),
                items = ArrayList<Parcelable?>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readParcelable(FriendVoteList::class.java.classLoader))
                    }
                } as List<Parcelable>,
                hasMore = parcel.readInt() != 0,
                totalCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FriendVoteList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<FriendVoteList> = FriendVoteListCreator()
    }
}
