/*
 * Immutable parental-guide entry whose fields are private, with getters for title, severity and
 * description but none for id. Equality and hashing use all four fields. The parcel layout is id,
 * title, severity written by its own writeToParcel, then description, and ParentalGuideCreator
 * reads them back in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class ParentalGuide(
    private val id:Int,
    private val title:String,
    private val severity:ParentalSeverity,
    private val severityDescription:String
):Parcelable{
    fun getSeverity(): ParentalSeverity {
        return severity
    }
    fun getSeverityDescription(): String {
        return severityDescription
    }
    fun getTitle(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if(this===other)return true
        if(other !is ParentalGuide)return false
        if(id!=other.id)return false
        if(title!=other.title)return false
        if(severity!=other.severity)return false
        if(severityDescription!=other.severityDescription)return false
        return true
    }

    /**
     * The expression expands to 29791*id + 961*title.hashCode() + 31*severity.hashCode() +
     * severityDescription.hashCode(), because Int.hashCode() is the int itself. For example, id 2
     * contributes 59582.
     */
    override fun hashCode(): Int {
        return 31.let {
            ((it * id.hashCode() + title.hashCode())
                *it
                    + severity.hashCode()) *
                it+ severityDescription.hashCode()

        }
    }

    override fun toString(): String {
        return "ParentalGuide(id=$id" +
                ", title=$title" +
                ", severity=$severity" +
                ", severityDescription=$severityDescription)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeInt(id)
            writeString(title)
            // Severity serializes itself inline between the two strings. The reader uses its
            // parcelize creator at the same position.
            severity.writeToParcel(this,flags)
            writeString(severityDescription)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<ParentalGuide> = ParentalGuideCreator()
    }
    class ParentalGuideCreator:Parcelable.Creator<ParentalGuide>{
        override fun createFromParcel(parcel: Parcel): ParentalGuide {
            val id = parcel.readInt()
            val title = parcel.readString()
            val severity = parcelableCreator<ParentalSeverity>().createFromParcel(parcel)
            val severityDescription = parcel.readString()
            // readString can return null, and !! throws NullPointerException in that case. Values
            // written by writeToParcel come from non-null Strings.
            return ParentalGuide(id, title!!,severity, severityDescription!!)
        }

        override fun newArray(size: Int): Array<ParentalGuide?> {
            return arrayOfNulls(size)
        }
    }
}
