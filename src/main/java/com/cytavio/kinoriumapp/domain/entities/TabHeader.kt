/*
 * Models the image-category tabs as a closed set of Parcelable subclasses, each fixing its own
 * key, string resource and sort priority while holding only an item count. The companion's invoke
 * turns a category key and count into the matching subclass, or null for an unrecognized key. Each
 * subclass writes just its count to a Parcel and rebuilds itself from that count through its own
 * CREATOR. Whether a tab is usable comes from its count.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R

/**
 * Priorities across the subclasses run Shot 0, Backstage 1, Poster 2, Promo 3, Cover 4, Concept 5,
 * Screenshot 6, so every subclass has a distinct value. The base keeps count private, and each
 * subclass passes its own public count up to it.
 */
sealed class TabHeader(val title: String, @StringRes val titleRes: Int, val priority: Int, private val count: Int) : Parcelable {

    /**
     * A count of zero or less disables the tab; Poster(0) is disabled and Poster(1) is enabled.
     */
    val isEnabled get() = count > 0

    companion object {
        /**
         * Lets callers write TabHeader("poster", 12) to get Poster(12). Matching is exact and
         * case-sensitive, so "Poster" or any other unlisted key gives null, which makes the result
         * nullable.
         */
        operator fun invoke(title: String, count: Int) = when (title) {
            "poster" -> Poster(count)
            "shot" -> Shot(count)
            "screenshot" -> Screenshot(count)
            "backstage" -> Backstage(count)
            "promo" -> Promo(count)
            "cover" -> Cover(count)
            "concept" -> Concept(count)
            else -> null
        }
    }

    /**
     * Equality and hashCode use only count, the sole constructor property, so Poster(3) equals
     * Poster(3) but not Shot(3), which is a different class.
     */
    data class Poster(val count: Int) : TabHeader("poster", R.string.poster, 2, count) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the count is written because title, titleRes and priority are fixed by the
            // class; createFromParcel must read exactly this one int back.
            out.writeInt(count)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Poster> = object : Parcelable.Creator<Poster> {

                // Reads back the single int that writeToParcel wrote.
                override fun createFromParcel(parcel: Parcel) = Poster(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Poster>(size)
            }
        }
    }

    /**
     * Shot has the lowest priority value, 0.
     */
    data class Shot(val count: Int) : TabHeader("shot", R.string.shot, 0, count) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same one-int layout as every other subclass.
            out.writeInt(count)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Shot> = object : Parcelable.Creator<Shot> {

                override fun createFromParcel(parcel: Parcel) = Shot(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Shot>(size)
            }
        }
    }

    /**
     * Screenshot has the highest priority value, 6.
     */
    data class Screenshot(val count: Int) : TabHeader("screenshot", R.string.screenshot, 6, count) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(count)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Screenshot> = object : Parcelable.Creator<Screenshot> {

                override fun createFromParcel(parcel: Parcel) = Screenshot(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Screenshot>(size)
            }
        }
    }

    /**
     * Backstage sits at priority 1, just after Shot.
     */
    data class Backstage(val count: Int) : TabHeader("backstage", R.string.backstage, 1, count) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(count)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Backstage> = object : Parcelable.Creator<Backstage> {

                override fun createFromParcel(parcel: Parcel) = Backstage(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Backstage>(size)
            }
        }
    }

    /**
     * Promo is at priority 3, between Poster and Cover.
     */
    data class Promo(val count: Int) : TabHeader("promo", R.string.promo, 3, count) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(count)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Promo> = object : Parcelable.Creator<Promo> {

                override fun createFromParcel(parcel: Parcel) = Promo(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Promo>(size)
            }
        }
    }

    /**
     * Cover is at priority 4.
     */
    data class Cover(val count: Int) : TabHeader("cover", R.string.cover, 4, count) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(count)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Cover> = object : Parcelable.Creator<Cover> {

                override fun createFromParcel(parcel: Parcel) = Cover(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Cover>(size)
            }
        }
    }

    /**
     * Concept is at priority 5, just before Screenshot.
     */
    data class Concept(val count: Int) : TabHeader("concept", R.string.concept, 5, count) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Must stay in step with the single readInt in this class's CREATOR.
            out.writeInt(count)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Concept> = object : Parcelable.Creator<Concept> {

                // Rebuilds a Concept, restoring its fixed key, resource and priority through the
                // constructor.
                override fun createFromParcel(parcel: Parcel) = Concept(parcel.readInt())

                // Gives back an array of the requested size with every slot null.
                override fun newArray(size: Int) = arrayOfNulls<Concept>(size)
            }
        }
    }
}
