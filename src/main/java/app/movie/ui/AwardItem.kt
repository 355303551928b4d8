/*
 * Lets an award entry travel through a Parcel. writeToParcel writes the six fields in declaration
 * order and CREATOR reads them back in that same order, so any field change must be made on both
 * sides.
 */
package app.movie.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class AwardItem(
    val uri: Uri,
    val ratio: Float,
    val tintColorRes: Int,
    val caption: CharSequence,
    val winCount: Int,
    val nominationCount: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeFloat(ratio)
        dest.writeInt(tintColorRes)
        // The caption goes through TextUtils so that spans on the CharSequence survive, and
        // CHAR_SEQUENCE_CREATOR reads it back at the same position.
        TextUtils.writeToParcel(caption, dest, flags)
        dest.writeInt(winCount)
        dest.writeInt(nominationCount)
    }

    companion object CREATOR : Parcelable.Creator<AwardItem> {
        override fun createFromParcel(parcel: Parcel): AwardItem {
            // The uri comes first because it was written first; a null read fails at the !! below.
            val uri = parcel.readParcelable<Uri>(AwardItem::class.java.classLoader)
            return AwardItem(
                uri!!,
                parcel.readFloat(),
                parcel.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AwardItem?> = arrayOfNulls(size)
    }
}
