/*
 * Defines one page of collections in a category as a PagedList of CollectionList, with value-based
 * equality and Parcelable support. writeToParcel and CREATOR use the same layout: item count, each
 * item's own parcel data, then the more-pages flag and the total count.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList
import com.cytavio.kinoriumapp.domain.entities.CollectionList

/**
 * Тип данных для списка коллекций, объецинных в категорию.
 *
 * @param items Список коллекций.
 * @param hasMore Есть ли еще элементы.
 * @param totalCount Общее количество элементов.
 */
class CollectionCategoryList(
    override val items: List<CollectionList>,
    override val hasMore: Boolean,
    override val totalCount: Int
) : PagedList<CollectionList>(items, hasMore, totalCount) {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is CollectionCategoryList -> false
        items != other.items -> false
        hasMore != other.hasMore -> false
        totalCount != other.totalCount -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + hasMore.hashCode()
        // totalCount is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + totalCount
        return result
    }

    override fun toString() =
        "CollectionCategoryList(items=$items, hasMore=$hasMore, totalCount=$totalCount)"

    /**
     * The item count goes first so that createFromParcel knows how many CollectionList records to
     * read before the flag and the total.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(items.size)
        // Each item writes its fields inline, with no class name, so the reader must use
        // CollectionList's own creator.
        items.forEach { it.writeToParcel(parcel, flags) }
        writeInt(if (hasMore) 1 else 0)
        writeInt(totalCount)
    }

    companion object CREATOR : Parcelable.Creator<CollectionCategoryList> {

        /**
         * The arguments are evaluated left to right. All items are read first, then the hasMore
         * flag, then totalCount, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel) = CollectionCategoryList(
            (0 until parcel.readInt()).map {
                CollectionList.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt() != 0,
            parcel.readInt()
        )

        /**
         * Creates an empty array for Parcelable array handling, with all slots null.
         */
        override fun newArray(size: Int) = arrayOfNulls<CollectionCategoryList?>(size)

    }

}
