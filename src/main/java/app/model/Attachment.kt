/*
 * Marks a range from start to end with an EntityType. It is parcelled as two ints followed by the
 * type, and AttachmentCreator reads them back in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType

class Attachment(val start: Int, val end: Int, val type: EntityType) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attachment) return false

        if (start != other.start) return false
        if (end != other.end) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Attachment(start=$start, end=$end, type=$type)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(end)
        // writeParcelable stores the type's class name before its data, so the reading side needs
        // a class loader to rebuild it.
        parcel.writeParcelable(type, flags)
    }

    class AttachmentCreator : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment {
            return Attachment(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable<EntityType>(Attachment::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Attachment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AttachmentCreator()


    }
}
