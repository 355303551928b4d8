/*
 * Carries an Int and two Strings through a Parcel as one value. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: first, second, third.
 */
package com.cytavio.domain.util

import android.os.Parcel
import android.os.Parcelable

data class ParcelableTriple(val first: Int, val second: String, val third: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first)
        dest.writeString(second)
        dest.writeString(third)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableTriple> =
            object : Parcelable.Creator<ParcelableTriple> {
                override fun createFromParcel(parcel: Parcel): ParcelableTriple {
                    val first = parcel.readInt()
                    // Both fields are non-null. A null string in the parcel therefore makes these
                    // `!!` reads throw NullPointerException.
                    val second = parcel.readString()!!
                    val third = parcel.readString()!!
                    return ParcelableTriple(first, second, third)
                }

                override fun newArray(size: Int): Array<ParcelableTriple?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
