/*
 * Holds a list of distributor names and an optional date paired with a string, and carries both
 * through a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class PremierDate(
    distributors: List<String>,
    val date: Pair<Date, String>?
) : Parcelable {
    val distributors: List<String> = distributors

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeStringList(distributors)
        // The pair goes through Java serialization, which Kotlin's Pair and java.util.Date both
        // support; a null date is written and read back as null.
        out.writeSerializable(date)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is PremierDate && this.distributors == other.distributors && this.date == other.date)
    }

    override fun hashCode(): Int {
        var result = distributors.hashCode()
        // A null date contributes 0, so the hash then depends only on the distributors.
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PremierDate(distributors=$distributors, date=$date)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremierDate> = object : Parcelable.Creator<PremierDate> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PremierDate {
                // The list is rebuilt as a new ArrayList holding the written strings.
                val distributors = source.createStringArrayList()!!
                val date = (source.readSerializable() as Pair<Date, String>?)
                return PremierDate(distributors, date)
            }

            override fun newArray(size: Int): Array<PremierDate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
