/*
 * Holds a titled entry with an optional picture, a name, a name in credits, a hidden flag and two
 * counts, builds a display title from them, and passes between components as an Android Parcel.
 * writeToParcel and AmpluaCreator.createFromParcel must handle the fields in the same order, with
 * a 0/1 int marker before the nullable picture. equals and hashCode use all eight fields.
 */
package app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Picture
import kotlinx.parcelize.parcelableCreator

class Amplua(
    val picture: Picture?,
    val type: String,
    val title: String,
    val name: String?,
    val nameInCredits: String,
    val isHidden: Boolean,
    val count: Int,
    val filteredCount: Int
) : Parcelable {

    // Appends the filtered count to the title, and the total count when the two differ.
    fun formatTitle(context: Context): String {
        // A blank title or a zero count returns the title unchanged. For example, title "Actor"
        // with count 10 and filteredCount 10 gives "Actor: 10", while filteredCount 3 gives
        // "Actor: 3", then the elements_of string, then "10".
        return if (title.isBlank() || count == 0) title else if (filteredCount == count) {
            "$title: $filteredCount"
        } else {
            "$title: $filteredCount ${context.getString(R.string.elements_of)} $count"
        }
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Amplua) return false

        if (picture != other.picture) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (nameInCredits != other.nameInCredits) return false
        if (isHidden != other.isHidden) return false
        if (count != other.count) return false
        if (filteredCount != other.filteredCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects get equal hashes. A null picture or
        // name adds 0.
        var result = picture?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + nameInCredits.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + count
        result = 31 * result + filteredCount
        return result
    }

    override fun toString(): String {
        return "Amplua(picture=$picture, type=$type, title=$title, name=$name, nameInCredits=$nameInCredits, isHidden=$isHidden, count=$count, filteredCount=$filteredCount)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val picture = this.picture
        // A 0 marker stands for a null picture. A 1 marker is followed by the picture's own data.
        // The creator reads this marker first to choose between the two cases.
        if (picture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            picture.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(title)
        // name is the only nullable string, and it is the one string the creator reads without !!.
        // A null written here comes back as null.
        parcel.writeString(name)
        parcel.writeString(nameInCredits)
        // The Boolean is stored as 1 or 0, and the creator treats any non-zero int as true.
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(count)
        parcel.writeInt(filteredCount)
    }

    class AmpluaCreator : Parcelable.Creator<Amplua> {
        override fun createFromParcel(parcel: Parcel): Amplua {
            // Kotlin evaluates arguments left to right, so these reads follow the order of
            // writeToParcel. A mismatch would shift every later field. A null read for a non-null
            // string throws NullPointerException.
            return Amplua(
                    if (parcel.readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt()!=0,
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Amplua?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AmpluaCreator()

    }
}
