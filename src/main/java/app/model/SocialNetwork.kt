/*
 * Parcelable social network link with a URI, a type, a display name and a privacy flag. The fields
 * are written in a fixed order that SocialNetworkCreator reads back identically.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SocialNetwork(val uri: Uri, val type: SocialNetworkType, val name: String, val isPrivate: Boolean) : Parcelable {
    class SocialNetworkCreator : Parcelable.Creator<SocialNetwork> {
        /**
         * The uri must have been written non-null, or the !! throws. The type is read via its own
         * creator because it was written inline.
         */
        override fun createFromParcel(parcel: Parcel) = SocialNetwork(
            uri = parcel.readParcelable<Uri>(SocialNetwork::class.java.classLoader)!!,
            type = parcelableCreator<SocialNetworkType>().createFromParcel(parcel),
            name = parcel.readString()!!,
            isPrivate = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SocialNetwork?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(uri, flags)
        // The type is written inline with no null marker, so it is always expected to be present.
        type.writeToParcel(parcel, flags)
        writeString(name)
        // The privacy flag is stored as 1/0 and read back as any non-zero value meaning true.
        writeInt(if (isPrivate) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialNetwork> = SocialNetworkCreator()
    }
}
