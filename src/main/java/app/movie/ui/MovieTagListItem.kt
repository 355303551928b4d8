/*
 * Makes a two-level list of tags Parcelable by hand. writeToParcel flattens it into counts
 * followed by items, and CREATOR reads that same sequence back in the same order.
 */
package app.movie.ui

import android.os.Parcel
import android.os.Parcelable

data class MovieTagListItem(
    val tags: List<List<Parcelable>>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // For tags [[a, b], [c]], the parcel holds 2, then 2, a, b, then 1, c. The reader depends
        // on each count coming before its row.
        parcel.writeInt(tags.size)
        for (row in tags) {
            parcel.writeInt(row.size)
            for (parcelable in row) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovieTagListItem> =
            object : Parcelable.Creator<MovieTagListItem> {
                override fun createFromParcel(parcel: Parcel): MovieTagListItem {
                    val count = parcel.readInt()
                    val rows = ArrayList<List<Parcelable?>>(count)
                    repeat(count) {
                        val innerCount = parcel.readInt()
                        val row = ArrayList<Parcelable?>(innerCount)
                        repeat(innerCount) {
                            // Items are read with this class's class loader, which has to be able
                            // to load each stored Parcelable type.
                            row += parcel.readParcelable<Parcelable>(MovieTagListItem::class.java.classLoader)
                        }
                        rows += row
                    }
                    return MovieTagListItem(rows as List<List<Parcelable>>)
                }

                override fun newArray(size: Int): Array<MovieTagListItem?> = arrayOfNulls(size)
            }
    }
}
