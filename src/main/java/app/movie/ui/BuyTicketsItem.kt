/*
 * Parcelable holder for a single integer, so a BuyTicketsItem can pass through a Parcel.
 */
package app.movie.ui

import android.os.Parcel
import android.os.Parcelable

data class BuyTicketsItem(val dummy: Int) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(dummy)
    }

    companion object CREATOR : Parcelable.Creator<BuyTicketsItem> {
        /**
         * Reads the one int back in the same order writeToParcel wrote it.
         */
        override fun createFromParcel(source: Parcel) = BuyTicketsItem(source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<BuyTicketsItem>(size)
    }
}
