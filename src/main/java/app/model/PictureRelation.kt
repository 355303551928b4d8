/*
 * Holds an object id and type along with two names, and carries them through a Parcel as a long
 * followed by three strings.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class PictureRelation(
    val objId: Long,
    val objType: String,
    val name: String,
    val originalName: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        // The reads in createFromParcel mirror this order: the long, then objType, name and
        // originalName; swapping any two string writes would silently swap those fields on read.
        out.writeLong(objId)
        out.writeString(objType)
        out.writeString(name)
        out.writeString(originalName)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is PictureRelation && objId == other.objId && objType == other.objType && name == other.name && originalName == other.originalName)
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so an id of 5 hashes to 5 before
        // the strings are mixed in.
        var r = objId.hashCode()
        r = 31 * r + objType.hashCode()
        r = 31 * r + name.hashCode()
        r = 31 * r + originalName.hashCode()
        return r
    }

    override fun toString(): String {
        return "PictureRelation(objId=$objId, objType=$objType, name=$name, originalName=$originalName)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PictureRelation> = object : Parcelable.Creator<PictureRelation> {
            override fun createFromParcel(source: Parcel): PictureRelation {
                return PictureRelation(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PictureRelation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
