/*
 * Describes one published news item: source, optional publication date with its display text,
 * links, text, an optional picture and attachments. It is parcelled by hand, and CREATOR reads the
 * fields in exactly the order writeToParcel writes them.
 */
package app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Picture
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Тип данных для информации
 * об опубликованной новости.
 *
 * @property source Источник новости.
 * @property formattedDate Дата публикации.
 * @property sourceImage Изображение источника новости.
 * @property text Текст новости.
 * @property title Заголовок новости.
 * @property uri URI для открытия новости.
 * @property sourceUri URI источника новости.
 * @property id Идентификатор новости.
 * @property attachments Вложения.
 */
class News(
    val source: String,
    val formattedDate: Pair<Date, String>?,
    val sourceImage: Uri?,
    val text: String,
    val title: String,
    val uri: Uri,
    val sourceUri: Uri,
    val id: Int,
    val image: Picture?,
    val attachments: ArrayList<Attachment>,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order below is fixed by createFromParcel. For example, the id sits between sourceUri and
     * the picture flag, so moving it breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        // The date pair goes through Java serialization, and both Date and kotlin.Pair are
        // Serializable. This allows a null pair to round-trip as well.
        parcel.writeSerializable(formattedDate)
        parcel.writeParcelable(sourceImage, flags)
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(sourceUri, flags)
        parcel.writeInt(id)
        // The optional picture is written as a 0/1 flag, followed by the picture's own fields only
        // when the flag is 1.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        // Attachments are written as a count followed by each attachment's inline data, which
        // createFromParcel reads back with Attachment.CREATOR.
        parcel.writeInt(attachments.size)
        attachments.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Every constructor property takes part in equality, including the attachment list's contents
     * and order.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is News -> false
        source != other.source -> false
        formattedDate != other.formattedDate -> false
        sourceImage != other.sourceImage -> false
        text != other.text -> false
        title != other.title -> false
        uri != other.uri -> false
        sourceUri != other.sourceUri -> false
        id != other.id -> false
        image != other.image -> false
        attachments != other.attachments -> false
        else -> true
    }

    /**
     * Uses the same fields as equals, with null counting as 0, so equal news items hash alike.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (formattedDate?.hashCode() ?: 0)
        result = 31 * result + (sourceImage?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + sourceUri.hashCode()
        result = 31 * result + id
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + attachments.hashCode()
        return result
    }

    override fun toString() =
        "News(source=$source, formattedDate=$formattedDate, sourceImage=$sourceImage, text=$text, title=$title, uri=$uri, sourceUri=$sourceUri, id=$id, image=$image, attachments=$attachments)"

    companion object CREATOR : Parcelable.Creator<News> {
        /**
         * The three URIs are read with this class's class loader. The main and source URIs must be
         * present, while sourceImage may come back null.
         */
        override fun createFromParcel(parcel: Parcel): News {
            return News(
                parcel.readString()!!,
                parcel.readSerializable() as Pair<Date, String>?,
                parcel.readParcelable<Uri>(News::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Uri>(News::class.java.classLoader)!!,
                parcel.readParcelable<Uri>(News::class.java.classLoader)!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    // A 0 flag means no picture was written, so nothing more is read for it.
                    null
                } else {
                    // The picture's fields were written inline, so they are read through the
                    // Parcelize-generated creator for Picture.
                    parcelableCreator<Picture>().createFromParcel(parcel)
                },
                (0 until parcel.readInt()).mapTo(ArrayList<Attachment>()) {
                    // Attachments are read by the count written before them and collected into an
                    // ArrayList, as the constructor requires.
                    Attachment.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Creates an empty array for Parcelable array handling, with all slots null.
         */
        override fun newArray(size: Int) = arrayOfNulls<News?>(size)

    }

}
