/*
 * Parcelable award nomination with an id, a win flag, a title, a year and an optional EntityType
 * relation. writeToParcel and NominationCreator share one field order that both must keep.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType

data class Nomination(
    val id: Int,
    val isWin: Boolean,
    val title: String,
    val year: String,
    val relation: EntityType?
) : Parcelable {
    class NominationCreator : Parcelable.Creator<Nomination> {
        /**
         * The win flag is decoded as any non-zero int meaning true, matching the 1/0 encoding used
         * on write.
         */
        override fun createFromParcel(parcel: Parcel): Nomination = Nomination(
            id = parcel.readInt(),
            isWin = parcel.readInt() != 0,
            title = parcel.readString()!!,
            year = parcel.readString()!!,
            relation = parcel.readParcelable<EntityType>(Nomination::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<Nomination?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        // The boolean is stored as an int, 1 for a win and 0 otherwise.
        writeInt(if (isWin) 1 else 0)
        writeString(title)
        writeString(year)
        // writeParcelable writes a null marker, so a missing relation comes back as null.
        writeParcelable(relation, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Nomination> = NominationCreator()
    }
}
