/*
 * Pairs a named list's id with one page of Collection items, inheriting the paging fields from
 * PagedList, and serialises the whole page into a Parcel. Each item is flattened with Collection's
 * own writer, so reading calls Collection.CREATOR for each in turn rather than reading class
 * names.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import app.paging.PagedList

data class CollectionList(val id: Int,
                          val name: String,
                          override val items: List<Collection>,
                          override val hasMore: Boolean,
                          override val totalCount: Int) : PagedList<Collection>(items,
                                                                                hasMore,
                                                                                totalCount),
                                                          Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CollectionList> = object : Parcelable.Creator<CollectionList> {

            override fun createFromParcel(parcel: Parcel): CollectionList {
                val id = parcel.readInt()
                val name = parcel.readString()!!
                // items are written as a count followed by each collection
                val size = parcel.readInt()
                // The count sizes the list up front; a count of 0 leaves it empty, while a
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                val items = ArrayList<Collection>(size)
                repeat(size) {
                    items.add(Collection.CREATOR.createFromParcel(parcel))
                }
                // hasMore and totalCount are read here, after all items, because writeToParcel
                // writes them after the loop; for example two items give id, name, 2, item one,
                // item two, hasMore, totalCount.
                return CollectionList(id = id,
                                      name = name,
                                      items = items,
                                      hasMore = parcel.readInt() != 0,
                                      totalCount = parcel.readInt())
            }

            override fun newArray(size: Int): Array<CollectionList?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest,
                               flags)
        }
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeInt(totalCount)
    }

}
