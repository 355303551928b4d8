/*
 * Wraps a Kotlin IntRange so it can travel in a Parcel. Only the first and last ends are stored,
 * and the private Parcel constructor that CREATOR calls rebuilds the range from them.
 */
package com.cytavio.domain.util

import android.os.Parcel
import android.os.Parcelable
import kotlin.ranges.IntRange

data class ParcelableIntRange(val value: IntRange) : Parcelable {

    constructor(start: Int, end: Int) : this(IntRange(start, end))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The private constructor reads first and then last, so these two writes must stay in this
        // order. An empty range such as 5..3 is written as 5, 3 and comes back the same.
        parcel.writeInt(value.first)
        parcel.writeInt(value.last)
    }

    private constructor(parcel: Parcel) : this(IntRange(parcel.readInt(), parcel.readInt())) {
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableIntRange> =
            object : Parcelable.Creator<ParcelableIntRange> {
                override fun createFromParcel(parcel: Parcel): ParcelableIntRange {
                    return ParcelableIntRange(parcel)
                }
    
                override fun newArray(size: Int): Array<ParcelableIntRange?> {
                    return arrayOfNulls(size)
                }
            }
        }
}
