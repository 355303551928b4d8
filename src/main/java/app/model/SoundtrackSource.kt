package app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.R

/**
 * Music services a soundtrack album can be played on. description is the source name the server
 * sends with each album.
 */
enum class SoundtrackSource(val description: String) : Parcelable {
    YANDEX("yandex"),
    SPOTIFY("spotify");

    /** The source's name as the soundtrack screen's tabs and its empty message show it. */
    fun getTitle(context: Context): String = context.getString(
        when (this) {
            SPOTIFY -> R.string.soundtrack_source_spotify
            YANDEX -> R.string.soundtrack_source_in_list_yamusic
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<SoundtrackSource> {
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SoundtrackSource>(size)

        /** Null for a source the app does not know. */
        fun fromDescription(description: String): SoundtrackSource? = entries.firstOrNull { it.description == description }
    }
}
