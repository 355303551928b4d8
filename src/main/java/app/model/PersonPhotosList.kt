/*
 * Wraps a list of MoviePictures and parcels it as a count followed by each element written inline,
 * and PersonPhotosListCreator reverses this.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PersonPhotosList(val list: ArrayList<MoviePictures>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class PersonPhotosListCreator : Parcelable.Creator<PersonPhotosList> {
        override fun createFromParcel(parcel: Parcel): PersonPhotosList {
            val size = parcel.readInt()
            // The list is pre-sized with the count read from the parcel, and the elements are then
            // read through MoviePictures.CREATOR in the order they were written.
            val list = ArrayList<MoviePictures>(size)
            repeat(size) { list.add(MoviePictures.CREATOR.createFromParcel(parcel)) }
            return PersonPhotosList(list)
        }

        override fun newArray(size: Int): Array<PersonPhotosList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PersonPhotosList> = PersonPhotosListCreator()
    }
}
