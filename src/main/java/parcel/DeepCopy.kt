package parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Copies a Parcelable by writing it to a Parcel and reading it back, so the copy shares no mutable
 * state with the original.
 */
fun Parcelable.deepCopy(): Parcelable {
    val parcel = Parcel.obtain()
    try {
        parcel.writeParcelable(this, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable(javaClass.classLoader)!!
    } finally {
        parcel.recycle()
    }
}
