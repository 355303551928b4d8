/*
 * Pairs an int id with a title. It is parcelled as the int followed by the string, and
 * MovieRelationTypeCreator reads them back in that order. equals and hashCode use both fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class MovieRelationType(
    val id: Int,
    val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MovieRelationType) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // Combines the same two fields that equals compares, so equal instances hash alike.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "MovieRelationType(id=$id, title=$title)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    class MovieRelationTypeCreator : Parcelable.Creator<MovieRelationType> {
        override fun createFromParcel(parcel: Parcel): MovieRelationType {
            return parcel.run {
                // !! makes a null title in the parcel throw NullPointerException instead of
                // creating an instance.
                MovieRelationType(readInt(), readString()!!)
            }
        }

        override fun newArray(size: Int): Array<MovieRelationType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MovieRelationTypeCreator()

    }
}
