/*
 * A Parcelable pair of a type string and a Uri. writeToParcel writes the type and then the uri,
 * and VodCreator reads them back in that same order.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Vod(
    val type: String,
    val uri: Uri
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vod> = VodCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeParcelable(uri, flags)
    }

    class VodCreator : Parcelable.Creator<Vod> {
        override fun createFromParcel(parcel: Parcel): Vod {
            // The uri is read with Vod's class loader. If either read returns null, the !! throws
            // a NullPointerException.
            return Vod(
                type = parcel.readString()!!,
                uri = parcel.readParcelable(Vod::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Vod?> {
            return arrayOfNulls(size)
        }
    }
}
