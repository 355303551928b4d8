/*
 * Parcels a titled award list: three ints, then the list length, then each AwardItem through its
 * own writeToParcel. CREATOR reads them back in the same order.
 */
package app.movie.ui

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class AwardListItem(
    val titleRes: Int,
    val totalWins: Int,
    val totalNominations: Int,
    val list: ArrayList<AwardItem>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleRes)
        dest.writeInt(totalWins)
        dest.writeInt(totalNominations)
        // The count is written before the items so that createFromParcel knows how many AwardItem
        // records to read, because nothing else marks where the list ends.
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AwardListItem> {
        override fun createFromParcel(parcel: Parcel): AwardListItem {
            val titleRes = parcel.readInt()
            val totalWins = parcel.readInt()
            val totalNominations = parcel.readInt()
            val size = parcel.readInt()
            val list = ArrayList<AwardItem>(size)
            for (i in 0 until size) {
                list.add(AwardItem.CREATOR.createFromParcel(parcel))
            }
            return AwardListItem(titleRes, totalWins, totalNominations, list)
        }

        override fun newArray(size: Int): Array<AwardListItem?> = arrayOfNulls(size)
    }
}
