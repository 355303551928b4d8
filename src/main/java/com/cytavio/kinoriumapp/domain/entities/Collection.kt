/*
 * Carries one collection's identity, position and item counts, plus its default sort, and
 * round-trips through Android Parcels; writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.SortType

data class Collection(val id: Int,
                      val name: String,
                      val index: Int,
                      val watchedCount: Int,
                      val futureCount: Int,
                      val totalCount: Int,
                      val showOrderSort: Boolean,
                      val defaultSort: SortType) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Collection> {

            override fun createFromParcel(parcel: Parcel): Collection {
                // showOrderSort comes back true for any nonzero int; defaultSort is read last,
                // matching its place in writeToParcel, and a null result fails at the !! with a
                // NullPointerException.
                return Collection(id = parcel.readInt(),
                                  name = parcel.readString()!!,
                                  index = parcel.readInt(),
                                  watchedCount = parcel.readInt(),
                                  futureCount = parcel.readInt(),
                                  totalCount = parcel.readInt(),
                                  showOrderSort = parcel.readInt() != 0,
                                  defaultSort = parcel.readParcelable(Collection::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Collection?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(index)
        dest.writeInt(watchedCount)
        dest.writeInt(futureCount)
        dest.writeInt(totalCount)
        dest.writeInt(if (showOrderSort) 1 else 0)
        // writeParcelable records SortType's class name before its data, which is why the reader
        // needs a class loader, here Collection's, to find that class again.
        dest.writeParcelable(defaultSort,
                             flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
