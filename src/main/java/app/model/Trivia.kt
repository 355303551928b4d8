/*
 * Holds one trivia entry with its section titles, text and spoiler flag, and parcels them as three
 * strings followed by the flag as an int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Trivia(
    val sectionTitle: String,
    val subSectionTitle: String,
    val content: String,
    val isSpoiler: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        dest.writeString(subSectionTitle)
        dest.writeString(content)
        // The spoiler flag is written as 1 or 0, and the creator reads any nonzero int as true.
        dest.writeInt(if (isSpoiler) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class TriviaCreator : Parcelable.Creator<Trivia> {
        override fun createFromParcel(parcel: Parcel): Trivia {
            // Fields are read in the order they were written, and each !! throws a
            // NullPointerException if a string comes back null.
            return Trivia(
                sectionTitle = parcel.readString()!!,
                subSectionTitle = parcel.readString()!!,
                content = parcel.readString()!!,
                isSpoiler = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Trivia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Trivia> = TriviaCreator()
    }
}
