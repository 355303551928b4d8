/*
 * Holds a movie tag's text, colour resource, optional trend type and subtype, and optional special
 * genre. It is Parcelable by hand: writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order. Each nullable trend field is preceded by an int flag, 0 for
 * null and 1 for present.
 */
package app.movie.ui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.model.TrendSubtype
import app.model.TrendType
import com.cytavio.domain.entities.filter.NamedItem

data class MovieTagItem(
    val text: String,
    val colorRes: Int,
    val trendType: TrendType?,
    val trendSubtype: TrendSubtype?,
    val specialGenre: NamedItem?,
) : Parcelable {
    /**
     * A null text in the parcel throws here because of the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<TrendType>().createFromParcel(parcel),
        if (parcel.readInt() != 0) parcelableCreator<TrendSubtype>().createFromParcel(parcel) else null,
        parcel.readParcelable(MovieTagItem::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(colorRes)
        if (trendType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trendType.writeToParcel(parcel, flags)
        }
        if (trendSubtype == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trendSubtype.writeToParcel(parcel, flags)
        }
        // Read back with readParcelable using this class's class loader.
        parcel.writeParcelable(specialGenre, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts the static CREATOR field on MovieTagItem that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<MovieTagItem> {
        override fun createFromParcel(parcel: Parcel): MovieTagItem {
            return MovieTagItem(parcel)
        }

        override fun newArray(size: Int): Array<MovieTagItem?> {
            return arrayOfNulls(size)
        }
    }
}
