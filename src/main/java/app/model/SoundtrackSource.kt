package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Music services a soundtrack album can be played on. description is the source name the server
 * sends with each album.
 */
enum class SoundtrackSource(val description: String) : Parcelable {
    YANDEX("yandex"),
    SPOTIFY("spotify");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<SoundtrackSource> {
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SoundtrackSource>(size)

        /** Null for a source the app does not know. */
        fun fromDescription(description: String): SoundtrackSource? = entries.firstOrNull { it.description == description }
    }
}
