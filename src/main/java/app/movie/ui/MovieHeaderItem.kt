/*
 * Holds the precomputed display data for a movie header and writes it to, and reads it back from,
 * an Android Parcel by hand. writeToParcel and MovieHeaderItemCreator.createFromParcel must handle
 * the fields in exactly the same order, because a parcel carries no field names. The nullable
 * picture and user event, and the media type set, are each preceded by a marker or count so the
 * reader knows how much follows.
 */
package app.movie.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.model.EventLog
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import com.cytavio.kinoriumapp.domain.entities.Picture
import com.cytavio.kinoriumapp.domain.entities.Rating

/**
 * Each field is written as its own primitive or nested parcelable. Booleans travel as the ints 1
 * or 0, and any non-zero value reads back as true.
 */
data class MovieHeaderItem(
    val movieId: Int,
    val title: String,
    val originalTitle: String,
    val originalTitleWithYear: String,
    val genreWithDuration: String,
    val countriesWithRatings: String,
    val imageUrl: Uri,
    val picture: Picture?,
    val friendsRating: Rating,
    val cytavioRating: Rating,
    val cytavioRatingUri: Uri,
    val criticsRating: Rating,
    val criticsRatingUri: Uri,
    val imdbRating: Rating,
    val imdbRatingUri: Uri,
    val isSeries: Boolean,
    val productionStatus: String,
    val productionStatusColorRes: Int,
    val movieMediaItems: Set<PhotoType>,
    val videoCount: Int,
    val userEvent: EventLog?,
    val premierStatusBlocked: Boolean,
    val hasNewEpisodes: Boolean,
    val isPremier: Boolean,
    val isSoon: Boolean,
    val top500: Boolean,
    val isNewSeason: Boolean,
    val isFirstSeason: Boolean,
): Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(movieId)
        dest.writeString(title)
        dest.writeString(originalTitle)
        dest.writeString(originalTitleWithYear)
        dest.writeString(genreWithDuration)
        dest.writeString(countriesWithRatings)
        dest.writeParcelable(imageUrl, flags)
        // A 0 or 1 marker comes before the picture so the reader knows whether to call the Picture
        // creator. Without it, the bytes that follow would be misread as a picture.
        if (picture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            picture.writeToParcel(dest, flags)
        }
        friendsRating.writeToParcel(dest, flags)
        cytavioRating.writeToParcel(dest, flags)
        dest.writeParcelable(cytavioRatingUri, flags)
        criticsRating.writeToParcel(dest, flags)
        dest.writeParcelable(criticsRatingUri, flags)
        imdbRating.writeToParcel(dest, flags)
        dest.writeParcelable(imdbRatingUri, flags)
        dest.writeInt(if(isSeries) 1 else 0)
        dest.writeString(productionStatus)
        dest.writeInt(productionStatusColorRes)
        // The count is written first, so a set of two photo types writes 2 and then two
        // parcelables, and the reader loops that many times.
        dest.writeInt(movieMediaItems.size)
        movieMediaItems.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(videoCount)
        // Uses the same presence marker as the picture: 0 means no event follows.
        dest.writeInt(if(userEvent == null) 0 else 1)
        userEvent?.writeToParcel(dest, flags)

        dest.writeInt(if(premierStatusBlocked) 1 else 0)
        dest.writeInt(if(hasNewEpisodes) 1 else 0)
        dest.writeInt(if(isPremier) 1 else 0)
        dest.writeInt(if(isSoon) 1 else 0)
        dest.writeInt(if(top500) 1 else 0)
        dest.writeInt(if(isNewSeason) 1 else 0)
        dest.writeInt(if(isFirstSeason) 1 else 0)
    }

    class MovieHeaderItemCreator: Parcelable.Creator<MovieHeaderItem> {
        /**
         * Reads the fields in the writer's order. The !! on strings and URIs throws if a null
         * comes back, so a parcel written in another order fails here instead of producing a
         * partly null item.
         */
        override fun createFromParcel(parcel: Parcel): MovieHeaderItem {
            return MovieHeaderItem(
                movieId = parcel.readInt(),
                title = parcel.readString()!!,
                originalTitle = parcel.readString()!!,
                originalTitleWithYear = parcel.readString()!!,
                genreWithDuration = parcel.readString()!!,
                countriesWithRatings = parcel.readString()!!,
                imageUrl = parcel.readParcelable(MovieHeaderItem::class.java.classLoader)!!,
                picture = if (parcel.readInt() != 0) parcelableCreator<Picture>().createFromParcel(parcel) else null,
                friendsRating = parcelableCreator<Rating>().createFromParcel(parcel),
                cytavioRating = parcelableCreator<Rating>().createFromParcel(parcel),
                cytavioRatingUri = parcel.readParcelable(MovieHeaderItem::class.java.classLoader)!!,
                criticsRating = parcelableCreator<Rating>().createFromParcel(parcel),
                criticsRatingUri = parcel.readParcelable(MovieHeaderItem::class.java.classLoader)!!,
                imdbRating = parcelableCreator<Rating>().createFromParcel(parcel),
                imdbRatingUri = parcel.readParcelable(MovieHeaderItem::class.java.classLoader)!!,
                isSeries = parcel.readInt() != 0,
                productionStatus = parcel.readString()!!,
                productionStatusColorRes = parcel.readInt(),
                movieMediaItems = mutableSetOf<PhotoType>().apply {
                    // mutableSetOf keeps insertion order, so the set comes back in the order the
                    // writer iterated it.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(MovieHeaderItem::class.java.classLoader)!!)
                    }
                },
                videoCount = parcel.readInt(),
                userEvent = if(parcel.readInt() != 0) parcelableCreator<EventLog>().createFromParcel(parcel) else null,
                premierStatusBlocked = parcel.readInt() != 0,
                hasNewEpisodes = parcel.readInt() != 0,
                isPremier = parcel.readInt() != 0,
                isSoon = parcel.readInt() != 0,
                top500 = parcel.readInt() != 0,
                isNewSeason = parcel.readInt() != 0,
                isFirstSeason = parcel.readInt() != 0,
            )
        }

        /**
         * Parcelable.Creator requires this for arrays of the type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<MovieHeaderItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = MovieHeaderItemCreator()
    }

}
