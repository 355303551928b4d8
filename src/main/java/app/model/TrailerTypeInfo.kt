/*
 * Describes a trailer type by id, singular and plural titles and a count, and parcels these as
 * three strings and an int in declaration order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class TrailerTypeInfo(
    val id: String,
    val titleSingular: String,
    val titlePlural: String,
    val count: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(titleSingular)
        dest.writeString(titlePlural)
        dest.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class TrailerTypeInfoCreator : Parcelable.Creator<TrailerTypeInfo> {
        override fun createFromParcel(parcel: Parcel): TrailerTypeInfo {
            // Kotlin evaluates the arguments left to right, so the reads run id, titleSingular,
            // titlePlural, count, matching the write order.
            return TrailerTypeInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TrailerTypeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrailerTypeInfo> = TrailerTypeInfoCreator()
    }

}
