/*
 * Describes one trailer with its link, size, language, runtime, preview image and age flag, and
 * parcels it field by field. createFromParcel reads in exactly the write order and asserts every
 * string and the preview non-null, which matches the non-null properties.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class TrailerItem(
    val trailerId: String,
    val link: String,
    val source: String,
    val width: Int,
    val height: Int,
    val language: String,
    val runtime: Int,
    val preview: Uri,
    val title: String,
    val is18Plus: Boolean,
    val type: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trailerId)
        parcel.writeString(link)
        parcel.writeString(source)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(language)
        parcel.writeInt(runtime)
        parcel.writeParcelable(preview, flags)
        parcel.writeString(title)
        // Booleans go over as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (is18Plus) 1 else 0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up.
     * It also lets TrailerList call TrailerItem.CREATOR directly.
     */
    companion object CREATOR : Parcelable.Creator<TrailerItem> {
        override fun createFromParcel(parcel: Parcel): TrailerItem = TrailerItem(
            trailerId = parcel.readString()!!,
            link = parcel.readString()!!,
            source = parcel.readString()!!,
            width = parcel.readInt(),
            height = parcel.readInt(),
            language = parcel.readString()!!,
            runtime = parcel.readInt(),
            preview = parcel.readParcelable(TrailerItem::class.java.classLoader)!!,
            title = parcel.readString()!!,
            is18Plus = parcel.readInt() != 0,
            type = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TrailerItem?> = arrayOfNulls(size)
    }
}
