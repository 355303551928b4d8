/*
 * A filter chip item with id, name, an enabled flag and a mutable excluded flag, parceled by hand.
 */
package com.cytavio.domain.entities.filter

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class NamedItem(
    val id: CharSequence,
    val name: CharSequence,
    val isEnabled: Boolean,
    var isExcluded: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes id, name, isEnabled and isExcluded in that order, with booleans stored as 1 or 0;
     * createFromParcel reads them in the same order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(id, dest, flags)
        TextUtils.writeToParcel(name, dest, flags)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(if (isExcluded) 1 else 0)
    }

    class Creator : Parcelable.Creator<NamedItem> {
        override fun createFromParcel(source: Parcel): NamedItem {
            return NamedItem(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<NamedItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NamedItem> = NamedItem.Creator()
    }
}
