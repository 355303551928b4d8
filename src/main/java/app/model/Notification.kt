/*
 * Parcelable notification with optional user and movie image templates, a status, an optional
 * date, a link, text and a category. Nullable templates are preceded by a presence flag, and enums
 * travel as their names. The creator reads every field back in the same order.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import java.util.Date

data class Notification(
    val id: Int,
    val userImageUrl: UriTemplate?,
    val movieImageUrl: UriTemplate?,
    val status: NotificationStatus,
    val date: Date?,
    val url: Uri,
    val text: String,
    val type: NotificationCategory
) : Parcelable {

    /**
     * Every read mirrors writeToParcel. For an image template, a 0 flag means null; any other flag
     * value means a UriTemplate record follows.
     */
    class NotificationCreator : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel) = Notification(
            id = parcel.readInt(),
            userImageUrl = if (parcel.readInt() == 0) null
            else UriTemplate.CREATOR.createFromParcel(parcel),
            movieImageUrl = if (parcel.readInt() == 0) null
            else UriTemplate.CREATOR.createFromParcel(parcel),
            status = NotificationStatus.valueOf(requireNotNull(parcel.readString())),
            date = parcel.readSerializable() as Date?,
            url = parcel.readParcelable<Uri>(Notification::class.java.classLoader)!!,
            text = requireNotNull(parcel.readString()),
            type = NotificationCategory.valueOf(requireNotNull(parcel.readString()))
        )

        override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        // writeInt returns Unit, so the let block simply runs after the flag is written. For
        // example, a present userImageUrl writes 1 and then the template's fields.
        if (userImageUrl == null) writeInt(0) else writeInt(1).let {
            userImageUrl.writeToParcel(parcel, flags)
        }
        if (movieImageUrl == null) writeInt(0) else writeInt(1).let {
            movieImageUrl.writeToParcel(parcel, flags)
        }
        // Enums are stored by name. On read, valueOf throws if the name matches no constant, and
        // requireNotNull throws on null.
        writeString(status.name)
        // A null date is serialized as null and read back as null.
        writeSerializable(date)
        writeParcelable(url, flags)
        writeString(text)
        writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()

        private val Default: Notification = Notification(
            id = 0,
            userImageUrl = UriTemplate(""),
            movieImageUrl = UriTemplate(""),
            status = NotificationStatus.SEEN,
            date = null,
            url = Uri.EMPTY,
            text = "",
            type = NotificationCategory.UNKNOWN
        )
    }
}
