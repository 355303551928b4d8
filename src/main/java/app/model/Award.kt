/*
 * Holds an award with an id, a title, an optional image and a list of Nomination, and parcels it
 * field by field. The nullable image uses a 0/1 marker. The nominations are written as a count
 * followed by each element, and AwardCreator rebuilds them through Nomination.CREATOR in the same
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Picture
import kotlinx.parcelize.parcelableCreator

class Award(
    val id: Int,
    val title: String,
    val image: Picture?,
    val nominations: List<Nomination>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Award) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (nominations != other.nominations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + nominations.hashCode()
        return result
    }

    override fun toString(): String {
        return "Award(id=$id, title=$title, image=$image, nominations=$nominations)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        val image = this.image
        // Writes 0 for a null image. Otherwise it writes 1 followed by the image's data, and the
        // creator checks this marker before reading a Picture.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        // The size prefix tells the creator how many nominations to read. For two nominations, it
        // writes 2 and then each nomination in list order.
        parcel.writeInt(nominations.size)
        for (nomination in nominations) {
            nomination.writeToParcel(parcel, flags)
        }
    }

    class AwardCreator : Parcelable.Creator<Award> {
        override fun createFromParcel(parcel: Parcel): Award {
            return parcel.run {
                // Inside run the receiver is the parcel, so this is passed to the creators. The
                // reads go id, title, image marker, optional picture, then the nomination list.
                Award(readInt(), readString()!!, if (readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(this), run {
                    val count = readInt()
                    val list = ArrayList<Nomination>(count)
                    var i = 0
                    // The loop reads exactly count nominations. A count of 0 gives an empty list.
                    while (i != count) {
                        list.add(Nomination.CREATOR.createFromParcel(this))
                        i++
                    }
                    list
                })
            }
        }

        override fun newArray(size: Int): Array<Award?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AwardCreator()

    }
}
