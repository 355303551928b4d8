/*
 * Critic is a Parcelable critic entry. writeToParcel writes the five fields in a fixed order, and
 * CriticCreator reads them back in that same order, so the two must always change together.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Critic(
    val id: Int,
    val image: Uri?,
    val comment: String,
    val rating: String,
    val signature: String
) : Parcelable {
    class CriticCreator : Parcelable.Creator<Critic> {
        /**
         * Reads the fields in write order: id, image, comment, rating, signature. Each !! throws
         * if a null string was written.
         */
        override fun createFromParcel(parcel: Parcel): Critic = Critic(
            id = parcel.readInt(),
            image = parcel.readParcelable<Uri>(Critic::class.java.classLoader),
            comment = parcel.readString()!!,
            rating = parcel.readString()!!,
            signature = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Critic?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        // writeParcelable records a null marker, so a null image round-trips as null.
        writeParcelable(image, flags)
        writeString(comment)
        writeString(rating)
        writeString(signature)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Critic> = CriticCreator()
    }
}
