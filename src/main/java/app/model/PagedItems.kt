/*
 * Holds one page of CriticReview items, the paging flags from PagedList, and a count for each
 * ItemKey. The parcel layout is item count, items, hasMore as 1 or 0, totalCount, map size, then
 * one key and value pair per entry. PagedItemsCreator reads this layout back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList
import kotlinx.parcelize.parcelableCreator

class PagedItems(
    override val items:ArrayList<CriticReview>,
    override val hasMore: Boolean,
    override val totalCount: Int,
    val itemCounts:Map<ItemKey,Int>
):PagedList<CriticReview>(items,hasMore, totalCount){
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest,flags) }
        dest.writeInt(if(hasMore)1 else 0)
        dest.writeInt(totalCount)
        dest.writeInt(itemCounts.size)
        for((key,value) in itemCounts){
            key.writeToParcel(dest,flags)
            dest.writeInt(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<PagedItems> = PagedItemsCreator()
    }
    class PagedItemsCreator:Parcelable.Creator<PagedItems>{
        override fun createFromParcel(parcel: Parcel): PagedItems {
            val items = arrayListOf<CriticReview>().apply {
                val size = parcel.readInt()
                var i=0
                // Reads exactly size reviews. A size of 0 adds nothing.
                while(i!=size) {
                    add(CriticReview.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val hasMore = parcel.readInt()!=0
            val totalCount = parcel.readInt()
            val itemCounts = mutableMapOf<ItemKey,Int>().apply {
                val size = parcel.readInt()
                repeat(size){
                    this[parcelableCreator<ItemKey>().createFromParcel(parcel)]=parcel.readInt()
                }
            }
            return PagedItems(items, hasMore, totalCount, itemCounts)
        }

        override fun newArray(size: Int): Array<PagedItems?> {
            return arrayOfNulls(size)
        }
    }
}
