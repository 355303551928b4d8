/*
 * Holds one picture link as two URIs, an aspect ratio and an icon resource id, and carries it
 * through a Parcel for Android. writeToParcel and the CREATOR below must stay in the same field
 * order, since the Parcel holds no field names.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.person.Linkable

class InstagramPicture(
    override val uri: Uri,
    override val externalUri: Uri,
    override val ratio: Float,
    override val iconRes: Int
) : Parcelable, Linkable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(uri, flag)
        out.writeParcelable(externalUri, flag)
        out.writeFloat(ratio)
        out.writeInt(iconRes)
    }

    /**
     * Ratio is compared with compareTo rather than ==, so two NaN ratios count as equal and 0.0
     * differs from -0.0, which matches the Float.hashCode used in hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is InstagramPicture && uri == other.uri && externalUri == other.externalUri && ratio.compareTo(
            other.ratio
        ) == 0 && iconRes == other.iconRes)
    }

    override fun hashCode(): Int {
        var r = uri.hashCode()
        r = 31 * r + externalUri.hashCode()
        r = 31 * r + ratio.hashCode()
        r = 31 * r + iconRes
        return r
    }

    override fun toString(): String {
        return "InstagramPicture(uri=$uri, externalUri=$externalUri, ratio=$ratio, iconRes=$iconRes)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstagramPicture> = object : Parcelable.Creator<InstagramPicture> {
            override fun createFromParcel(source: Parcel): InstagramPicture {
                // Each Uri is read with its class name and this class's loader; a null read here
                // throws on the !! assertion.
                val uri: Uri = source.readParcelable<Uri>(InstagramPicture::class.java.classLoader)!!
                val externalUri: Uri = source.readParcelable<Uri>(InstagramPicture::class.java.classLoader)!!
                val ratio = source.readFloat()
                val iconRes = source.readInt()
                return InstagramPicture(
                    uri,
                    externalUri,
                    ratio,
                    iconRes
                )
            }

            override fun newArray(size: Int): Array<InstagramPicture?> {
                return arrayOfNulls(size)
            }
        }
    }
}
