/*
 * Holds the display fields of one movie premiere and makes them Parcelable by hand. writeToParcel
 * writes each field in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order, so any change to one must be mirrored in the other. A blank date marks the item as
 * hidden.
 */
package app.movie.ui

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MoviePremierItem(
    val title: String,
    val date: String,
    val rawDate: Date?,
    val countryFlagRes: Int?,
    val distributor: Pair<String, String>?,
    val audience: String?,
    val box: String?,
    val is3D: Boolean,
    val isIMAX: Boolean,
    val isLocal: Boolean
) : Parcelable {

    /** A premiere without a date to show. */
    val isHidden: Boolean get() = date.isBlank()

    /**
     * A nullable Int has no direct parcel form, so countryFlagRes goes after a 0/1 presence
     * marker, which tells a null apart from any real value. Booleans go as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(date)
        dest.writeSerializable(rawDate)
        if (countryFlagRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countryFlagRes)
        }
        dest.writeSerializable(distributor)
        dest.writeString(audience)
        dest.writeString(box)
        dest.writeInt(if (is3D) 1 else 0)
        dest.writeInt(if (isIMAX) 1 else 0)
        dest.writeInt(if (isLocal) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoviePremierItem> = object : Parcelable.Creator<MoviePremierItem> {
            // The !! reads throw if the title or date slot holds null.
            override fun createFromParcel(source: Parcel): MoviePremierItem {
                val title = source.readString()!!
                val date = source.readString()!!
                val rawDate = source.readSerializable() as Date?
                val countryFlagRes = if (source.readInt() != 0) source.readInt() else null
                val distributor = source.readSerializable() as Pair<String, String>?
                val audience = source.readString()
                val box = source.readString()

                // Any nonzero int reads as true, which matches the 1/0 that writeToParcel writes.
                val is3D = source.readInt() != 0
                val isIMAX = source.readInt() != 0
                val isLocal = source.readInt() != 0

                return MoviePremierItem(title, date, rawDate, countryFlagRes, distributor, audience, box, is3D, isIMAX, isLocal)
            }

            override fun newArray(size: Int): Array<MoviePremierItem?> = arrayOfNulls(size)
        }
    }
}
