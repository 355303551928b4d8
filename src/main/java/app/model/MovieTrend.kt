/*
 * Holds a trend type, an integer value and an optional subtype as a Parcelable with hand-written
 * serialization. writeToParcel writes the type, then the value, then a 0/1 flag, and writes the
 * subtype only when the flag is 1. MovieTrendCreator reads the same fields in the same order, so
 * any change to one side must be matched on the other.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MovieTrend(
    val type: TrendType,
    val value: Int,
    val subtype: TrendSubtype?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovieTrend> = MovieTrendCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeInt(value)
        // The flag tells the reader whether subtype data follows. A 0 means no bytes are written
        // for it, and it is read back as null.
        if (subtype == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtype.writeToParcel(dest, flags)
        }
    }

    class MovieTrendCreator : Parcelable.Creator<MovieTrend> {
        override fun createFromParcel(parcel: Parcel): MovieTrend {
            // The type and subtype are read through kotlinx.parcelize's parcelableCreator, so both
            // must be Parcelable and match how their own writeToParcel wrote them.
            return MovieTrend(
                type = parcelableCreator<TrendType>().createFromParcel(parcel),
                value = parcel.readInt(),
                subtype = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<TrendSubtype>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<MovieTrend?> {
            return arrayOfNulls(size)
        }
    }
}
