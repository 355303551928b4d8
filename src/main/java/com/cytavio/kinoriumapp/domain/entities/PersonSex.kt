/*
 * Converts a person's sex between request keys, placeholder drawables and parcels. fromRequestKey
 * turns a key into a constant, placeholderImageRes picks an image for each constant, and parceling
 * writes the constant's name and reads it back with valueOf.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.cytavio.kinoriumapp.R

enum class PersonSex(val requestKey: String) : Parcelable {
    NONE(""),
    MALE("male"),
    FEMALE("female");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, not requestKey, because createFromParcel below restores it
        // through valueOf.
        dest.writeString(name)
    }

    @get:DrawableRes
    val placeholderImageRes: Int
        get() = when (this) {
            NONE -> R.drawable.ic_person_placeholder
            MALE -> R.drawable.ic_male_person_placeholder
            FEMALE -> R.drawable.ic_female_person_placeholder
        }

    companion object {
        // Unknown keys fall back to NONE.
        fun fromRequestKey(raw: String): PersonSex {
            // Compares exactly, so "Male" or " male" also gives NONE.
            return values().find { it.requestKey == raw } ?: NONE
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PersonSex> = object : Parcelable.Creator<PersonSex> {
            override fun createFromParcel(parcel: Parcel): PersonSex {
                return PersonSex.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PersonSex?> {
                return arrayOfNulls(size)
            }
        }
    }
}
