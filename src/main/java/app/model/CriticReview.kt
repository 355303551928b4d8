/*
 * Parcelable critic review that holds a link, text, a sentiment key, an optional dated label and
 * publisher details. Fields are written in one fixed sequence, and CriticReviewCreator must read
 * them back in exactly that sequence.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class CriticReview(
    val id: Int,
    val url: Uri,
    val text: String,
    val sentiment: ItemKey,
    val date: Pair<Date, String>?,
    val publisher: String,
    val publisherId: String
) : Parcelable {
    class CriticReviewCreator : Parcelable.Creator<CriticReview> {
        /**
         * readSerializable returns a plain Serializable, so casting it to the generic Pair<Date,
         * String>? is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = CriticReview(
            id = parcel.readInt(),
            url = parcel.readParcelable<Uri>(CriticReview::class.java.classLoader)!!,
            text = parcel.readString()!!,
            sentiment = parcelableCreator<ItemKey>().createFromParcel(parcel),
            date = parcel.readSerializable() as Pair<Date, String>?,
            publisher = parcel.readString()!!,
            publisherId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CriticReview?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeParcelable(url, flags)
        writeString(text)
        // The sentiment is written inline, without a class name or null marker, so the reader
        // calls the ItemKey creator directly and the sentiment must not be null.
        sentiment.writeToParcel(parcel, flags)
        // Pair and Date are both Serializable, so the date travels as one serialized object. A
        // null date is written as null and read back as null.
        writeSerializable(date)
        writeString(publisher)
        writeString(publisherId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CriticReview> = CriticReviewCreator()
    }
}
