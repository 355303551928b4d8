/*
 * Holds a list of pictures together with a set of photo types, and carries both through a Parcel.
 * Each collection is written as its size followed by its elements, and the reader uses that size
 * to know how many elements to consume before moving on.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import com.cytavio.kinoriumapp.domain.entities.Picture
import kotlinx.parcelize.parcelableCreator

class PhotosList(val list: ArrayList<Picture>, val counters: Set<PhotoType>) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(list.size)
        // Pictures go in without a class name, so each one must be read back with the Picture
        // creator, not with readParcelable.
        list.forEach { it.writeToParcel(out, flag) }
        out.writeInt(counters.size)
        // Each photo type is written with its class name, which readParcelable below needs in
        // order to find its creator.
        counters.forEach { out.writeParcelable(it as Parcelable?, flag) }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is PhotosList && list == other.list && counters == other.counters)
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + counters.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotosList(list=$list, counters=$counters)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotosList> = object : Parcelable.Creator<PhotosList> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PhotosList {
                val listSize = source.readInt()
                val list = ArrayList<Picture>(listSize)
                for (index in 0 until listSize) {
                    list.add(parcelableCreator<Picture>().createFromParcel(source))
                }
                val countersSize = source.readInt()
                // The insertion-ordered set keeps the types in the order they were written.
                val counters = LinkedHashSet<PhotoType?>(countersSize)
                for (index in 0 until countersSize) {
                    counters.add(source.readParcelable<PhotoType>(PhotosList::class.java.classLoader))
                }
                return PhotosList(list, counters as Set<PhotoType>)
            }

            override fun newArray(size: Int): Array<PhotosList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
