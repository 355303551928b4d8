/*
 * Models photo categories and how many photos each one has. Each subtype fixes a key, a string
 * resource and a sort priority, and carries a count that decides whether the category is enabled.
 * create turns a key and count from outside into the matching subtype. Each subtype parcels only
 * its count, because the other values are fixed by the subtype itself.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R

/**
 * title is the key that create matches on. Priorities run from 0 to 7 with no repeats, but
 * declaration order differs from them: BackstageType is declared last yet has priority 2. So
 * priority, not declaration order, is the ordering the types carry.
 */
sealed class PhotoType(
    val title: String,
    @param:StringRes @field:StringRes val titleRes: Int,
    val priority: Int,
    private val count: Int
) : Parcelable {
    /**
     * Zero or negative counts disable the category, so ShotType(0).isEnabled is false and
     * ShotType(3).isEnabled is true.
     */
    val isEnabled: Boolean
        get() = count > 0

    /**
     * The data-class count feeds equals, hashCode and copy, and is also handed to the base's
     * private count, which isEnabled reads.
     */
    data class ShotType(val count: Int) : PhotoType(
        title = "shot",
        titleRes = R.string.shots,
        priority = 0,
        count = count
    ) {
        /**
         * Replaces the generated ShotType(count=...) text with Shot(count=...). The other subtypes
         * drop the Type suffix the same way.
         */
        override fun toString(): String = "Shot(count=$count)"

        /**
         * Only count is written, because title, titleRes and priority come from the subtype
         * itself. createFromParcel reads that single int back, so the write and the read must stay
         * in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, which gives this subtype the static CREATOR field that
         * Android's Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<ShotType> {
            override fun createFromParcel(parcel: Parcel): ShotType {
                return ShotType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ShotType?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PosterType(val count: Int) : PhotoType(
        title = "poster",
        titleRes = R.string.posters,
        priority = 1,
        count = count
    ) {
        override fun toString(): String = "Poster(count=$count)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PosterType> {
            override fun createFromParcel(parcel: Parcel): PosterType {
                return PosterType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<PosterType?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PromoType(val count: Int) : PhotoType(
        title = "promo",
        titleRes = R.string.promo,
        priority = 3,
        count = count
    ) {
        override fun toString(): String = "Promo(count=$count)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PromoType> {
            override fun createFromParcel(parcel: Parcel): PromoType {
                return PromoType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<PromoType?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ScreenshotType(val count: Int) : PhotoType(
        title = "screenshot",
        titleRes = R.string.screenshots,
        priority = 4,
        count = count
    ) {
        override fun toString(): String = "Screenshot(count=$count)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ScreenshotType> {
            override fun createFromParcel(parcel: Parcel): ScreenshotType {
                return ScreenshotType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ScreenshotType?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CoverType(val count: Int) : PhotoType(
        title = "cover",
        titleRes = R.string.covers,
        priority = 5,
        count = count
    ) {
        override fun toString(): String = "Cover(count=$count)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CoverType> {
            override fun createFromParcel(parcel: Parcel): CoverType {
                return CoverType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<CoverType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * ConceptType and FanArtType take the two highest priorities, 6 and 7.
     */
    data class ConceptType(val count: Int) : PhotoType(
        title = "concept",
        titleRes = R.string.concept,
        priority = 6,
        count = count
    ) {
        override fun toString(): String = "Concept(count=$count)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ConceptType> {
            override fun createFromParcel(parcel: Parcel): ConceptType {
                return ConceptType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ConceptType?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class FanArtType(val count: Int) : PhotoType(
        title = "fanart",
        titleRes = R.string.fanart,
        priority = 7,
        count = count
    ) {
        override fun toString(): String = "FanArt(count=$count)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FanArtType> {
            override fun createFromParcel(parcel: Parcel): FanArtType {
                return FanArtType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<FanArtType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared last but has priority 2, which places it between PosterType and PromoType.
     */
    data class BackstageType(val count: Int) : PhotoType(
        title = "backstage",
        titleRes = R.string.backstage,
        priority = 2,
        count = count
    ) {
        override fun toString(): String = "Backstage(count=$count)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BackstageType> {
            override fun createFromParcel(parcel: Parcel): BackstageType {
                return BackstageType(parcel.readInt())
            }

            override fun newArray(size: Int): Array<BackstageType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keys match exactly and case-sensitively against the same strings as each subtype's title, so
     * create(4, "poster") gives PosterType(4) and create(4, "Poster") gives null. A new subtype
     * needs its own branch here as well. The count passes through unchecked, so create(0, "shot")
     * still returns a ShotType whose isEnabled is false.
     */
    companion object {
        // Maps a photo type key to its type; unknown keys give null.
        fun create(count: Int, title: String): PhotoType? = when (title) {
            "shot" -> ShotType(count)
            "poster" -> PosterType(count)
            "promo" -> PromoType(count)
            "screenshot" -> ScreenshotType(count)
            "cover" -> CoverType(count)
            "concept" -> ConceptType(count)
            "fanart" -> FanArtType(count)
            "backstage" -> BackstageType(count)
            else -> null
        }
    }
}
