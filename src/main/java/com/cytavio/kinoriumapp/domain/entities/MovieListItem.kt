/*
 * Holds one movie or series entry for display in a list. A Moshi-generated adapter reads and
 * writes it as JSON, and it travels between Android components as a Parcelable. Display helpers
 * turn its fields into a year string, a title-with-year line, a section-header date and an image
 * postprocessor. toMovie maps part of the entry onto Movie.empty for code that works with Movie.
 * writeToParcel and ParcelCreator.createFromParcel form a matched pair that writes and reads every
 * field in one fixed sequence, so adding, removing or reordering a constructor field means editing
 * both together.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import com.squareup.moshi.JsonClass
import app.extension.DateFormats.formatDatePair
import app.extension.capitalizeFirst
import app.extension.getPluralString
import app.ui3.StripePostprocessor
import app.model.Amplua
import app.model.EventLog
import app.model.MovieRelationType
import app.model.TrailerItem
import app.parcel.ParcelableBridge
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Constructor order matters beyond Kotlin: createFromParcel calls this constructor positionally,
 * so its argument list has to follow this declaration order exactly.
 */
@JsonClass(generateAdapter = true)
data class MovieListItem(
    val id: Int,
    val type: MovieType,
    val title: String,
    val originalTitle: String,
    val year: Int?,
    val seriesYears: Pair<Int, Int>,
    val imageUrl: UriTemplate?,
    val genres: String,
    val durationMinutes: Int,
    val countriesWithDirector: String,
    val ratingFriends: Rating,
    val rating: Rating,
    val ratingCritics: Rating,
    val ratingImdb: Rating,
    val personAmplua: List<Amplua>,
    val personRole: String,
    val premierDate: Pair<Date, String>?,
    val ageRating: String,
    val is3D: Boolean,
    val isIMAX: Boolean,
    val isPremier: Boolean,
    val isReRelease: Boolean,
    val isSoon: Boolean,
    val hasNewEpisodes: Boolean,
    val top500Rank: Int,
    val worldwideRank: Int,
    val premierStatusBlocked: Boolean,
    val userEvent: EventLog?,
    val highlightTitleIfPremier: Boolean,
    val nextEpisodes: List<Episode>,
    val currentEpisode: Episode?,
    val relation: MovieRelationType?,
    val note: String,
    val isNewSeason: Boolean,
    val secondaryUserEvent: EventLog?,
    val listSequence: Int,
    val showSeriesBadge: Boolean,
    val showWorldPremierBadge: Boolean,
    val trailer: TrailerItem?,
    val directoryCount: Int,
    val seasonBadge: Int?,
    val isFirstSeason: Boolean,
    val relation2: MovieRelation
) : Parcelable, MovieConvertible, ParcelableBridge {

    /**
     * Delegates to Movie.formatYears, passing the type, the nullable year and seriesYears;
     * getOriginalTitleWithYear reuses this string.
     */
    fun getYearString() = Movie.formatYears(type, year, seriesYears)

    /**
     * Passes status flags positionally to StripePostprocessor.Factory.create, so their order must
     * match the factory's parameters. top500Rank is reduced to a Boolean: a rank of 12 gives true,
     * while 0 or a negative value gives false. The last argument is always false for list items.
     */
    fun imagePostprocessor(c: Context) = StripePostprocessor.Factory.create(
        c,
        hasNewEpisodes,
        isPremier,
        isSoon,
        top500Rank > 0,
        isNewSeason,
        isFirstSeason,
        false,
    )

    /**
     * Builds a Movie by copying Movie.empty and overriding only the listed fields. Everything
     * else, such as genres, duration, person data, trailer, badges and note, keeps Movie.empty's
     * values. A null year becomes 0. The four ratings go into a Set, so any two that are equal by
     * equals collapse into one entry.
     */
    override fun toMovie() = Movie.empty.copy(
        id = id,
        type = type,
        title = title,
        originalTitle = originalTitle,
        imageUrl = imageUrl,
        year = year ?: 0,
        seriesYears = seriesYears,
        ratings = setOf(
            ratingFriends,
            rating,
            ratingCritics,
            ratingImdb,
        ),
        premierStatusBlocked = premierStatusBlocked,
        userEvent = userEvent,
        nextEpisodes = nextEpisodes,
        currentEpisode = currentEpisode,
        hasNewEpisodes = hasNewEpisodes,
        isPremier = isPremier,
        isSoon = isSoon,
        isNewSeason = isNewSeason,
        directoryCount = directoryCount
    )

    /**
     * Drops blank parts, then joins the rest with joinToString's default ", " separator. With
     * originalTitle "Heat" and a year string "1995" the result is "Heat, 1995". If the original
     * title is blank, the result is just the year string; if both are blank, it is empty.
     */
    fun getOriginalTitleWithYear(): String = listOf(
        originalTitle,
        getYearString()
    ).filter { it.isNotBlank() }.joinToString()

    /**
     * Builds the date header for a list section. Whenever currentEpisode is set, the header comes
     * from that episode and premierDate is not consulted. Only a null currentEpisode falls back to
     * premierDate. Both paths finish with capitalizeFirst using the context.
     */
    fun premierDateSectionHeader(c: Context): String {
        currentEpisode?.let { episode ->
            val date = episode.date
                ?.formatDatePair(c)
            // A day count is appended only when more than one day remains. For example,
            // daysUntilPremiere 3 yields a tab followed by the days plural for 3, while 1, 0 or
            // null yield an empty suffix.
            val additional = episode.daysUntilPremiere?.takeIf { it > 1 }
                ?.let { "\t${getPluralString(R.plurals.days, c, it)}" }
                .orEmpty()
            // A null episode date contributes an empty string, so the header can be just the
            // tab-prefixed day count, or empty.
            val title = date.orEmpty() + additional

            if (title != null) {
                return title.capitalizeFirst(c)
            }
        }
        // Without a current episode, a null premierDate gives an empty string, which still passes
        // through capitalizeFirst.
        return premierDate
            ?.formatDatePair(c)
            .orEmpty()
            .capitalizeFirst(c)
    }

    /**
     * Returns 0, reporting no special objects such as file descriptors in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Порядок записи должен совпадать с порядком чтения в ParcelCreator;
    // перед nullable-значениями пишется флаг наличия 0/1
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(
            this.id
        )
        // The type writes itself through its own writeToParcel; the reader restores it with
        // parcelableCreator<MovieType>().
        this.type.writeToParcel(
            dest,
            flags
        )
        dest.writeString(
            this.title
        )
        dest.writeString(
            this.originalTitle
        )
        // A nullable Int is written as a flag plus a value. A null year writes only 0, and year
        // 2004 writes 1 and then 2004.
        if (this.year == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            dest.writeInt(
                this.year
            )
        }
        // kotlin.Pair is Serializable, so seriesYears goes through Java serialization. The reader
        // casts the result back to Pair<Int, Int> without a type check.
        dest.writeSerializable(
            this.seriesYears
        )
        if (this.imageUrl == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            this.imageUrl.writeToParcel(
                dest,
                flags
            )
        }
        dest.writeString(
            this.genres
        )
        dest.writeInt(
            this.durationMinutes
        )
        dest.writeString(
            this.countriesWithDirector
        )
        this.ratingFriends.writeToParcel(
            dest,
            flags
        )
        this.rating.writeToParcel(
            dest,
            flags
        )
        this.ratingCritics.writeToParcel(
            dest,
            flags
        )
        this.ratingImdb.writeToParcel(
            dest,
            flags
        )
        // Lists are written as their size followed by each element in iteration order. The reader
        // uses that size both to presize its ArrayList and to know how many elements to read, so
        // an empty list writes only 0.
        dest.writeInt(
            this.personAmplua.size
        )
        val personAmpluaIterator =
            this.personAmplua.iterator()
        while (personAmpluaIterator.hasNext()) {
            personAmpluaIterator.next().writeToParcel(
                dest,
                flags
            )
        }
        dest.writeString(
            this.personRole
        )
        // premierDate is nullable but gets no presence flag. writeSerializable records null
        // itself, readSerializable returns null, and the reader's nullable cast accepts it.
        dest.writeSerializable(
            this.premierDate
        )
        dest.writeString(
            this.ageRating
        )
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(
            if (this.is3D) 1 else 0
        )
        dest.writeInt(
            if (this.isIMAX) 1 else 0
        )
        dest.writeInt(
            if (this.isPremier) 1 else 0
        )
        dest.writeInt(
            if (this.isReRelease) 1 else 0
        )
        dest.writeInt(
            if (this.isSoon) 1 else 0
        )
        dest.writeInt(
            if (this.hasNewEpisodes) 1 else 0
        )
        dest.writeInt(
            this.top500Rank
        )
        dest.writeInt(
            this.worldwideRank
        )
        dest.writeInt(
            if (this.premierStatusBlocked) 1 else 0
        )
        if (this.userEvent == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            this.userEvent.writeToParcel(
                dest,
                flags
            )
        }
        dest.writeInt(
            if (this.highlightTitleIfPremier) 1 else 0
        )
        dest.writeInt(
            this.nextEpisodes.size
        )
        val nextEpisodesIterator =
            this.nextEpisodes.iterator()
        while (nextEpisodesIterator.hasNext()) {
            nextEpisodesIterator.next().writeToParcel(
                dest,
                flags
            )
        }
        if (this.currentEpisode == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            this.currentEpisode.writeToParcel(
                dest,
                flags
            )
        }
        if (this.relation == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            this.relation.writeToParcel(
                dest,
                flags
            )
        }
        dest.writeString(
            this.note
        )
        dest.writeInt(
            if (this.isNewSeason) 1 else 0
        )
        if (this.secondaryUserEvent == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            this.secondaryUserEvent.writeToParcel(
                dest,
                flags
            )
        }
        dest.writeInt(
            this.listSequence
        )
        dest.writeInt(
            if (this.showSeriesBadge) 1 else 0
        )
        dest.writeInt(
            if (this.showWorldPremierBadge) 1 else 0
        )
        if (this.trailer == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            this.trailer.writeToParcel(
                dest,
                flags
            )
        }
        dest.writeInt(
            this.directoryCount
        )
        if (this.seasonBadge == null) {
            dest.writeInt(
                0
            )
        } else {
            dest.writeInt(
                1
            )
            dest.writeInt(
                this.seasonBadge
            )
        }
        dest.writeInt(
            if (this.isFirstSeason) 1 else 0
        )
        // relation2 is non-nullable, so it is written last with no presence flag, and the reader
        // must also read it last.
        this.relation2.writeToParcel(
            dest,
            flags
        )
    }

    class ParcelCreator :
        android.os.Parcelable.Creator<com.cytavio.kinoriumapp.domain.entities.MovieListItem> {
        /**
         * Reads fields in exactly the sequence writeToParcel wrote them, then calls the
         * constructor positionally. Non-null strings are read with !!, so a null in any of those
         * slots throws a NullPointerException instead of producing an item.
         */
        override fun createFromParcel(parcel: android.os.Parcel): com.cytavio.kinoriumapp.domain.entities.MovieListItem {
            val id = parcel.readInt()
            val type =
                parcelableCreator<com.cytavio.kinoriumapp.domain.entities.MovieType>().createFromParcel(
                    parcel
                )
            val title = parcel.readString()!!
            val originalTitle = parcel.readString()!!
            // The flag int is consumed first, and the value int is read only when the flag is
            // non-zero, mirroring the writer.
            val year =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            val seriesYears =
                parcel.readSerializable() as Pair<kotlin.Int, kotlin.Int>
            val imageUrl =
                if (parcel.readInt() == 0) null
                else com.cytavio.kinoriumapp.domain.entities.UriTemplate.CREATOR.createFromParcel(
                    parcel
                )
            val genres = parcel.readString()!!
            val durationMinutes = parcel.readInt()
            val countriesWithDirector = parcel.readString()!!
            val ratingFriends =
                parcelableCreator<com.cytavio.kinoriumapp.domain.entities.Rating>().createFromParcel(
                    parcel
                )
            val rating =
                parcelableCreator<com.cytavio.kinoriumapp.domain.entities.Rating>().createFromParcel(
                    parcel
                )
            val ratingCritics =
                parcelableCreator<com.cytavio.kinoriumapp.domain.entities.Rating>().createFromParcel(
                    parcel
                )
            val ratingImdb =
                parcelableCreator<com.cytavio.kinoriumapp.domain.entities.Rating>().createFromParcel(
                    parcel
                )
            val personAmpluaSize =
                parcel.readInt()
            // Presized to the written count. With a count of 0 the loop body never runs and the
            // list stays empty.
            val personAmplua = kotlin.collections.ArrayList<Amplua>(
                personAmpluaSize
            )
            for (index in 0 until personAmpluaSize) {
                val personAmpluaItem =
                    Amplua.CREATOR.createFromParcel(
                        parcel
                    )
                personAmplua.add(
                    personAmpluaItem
                )
            }
            val personRole = parcel.readString()!!
            val premierDate =
                parcel.readSerializable() as Pair<java.util.Date, kotlin.String>?
            val ageRating = parcel.readString()!!
            val is3D = parcel.readInt() != 0
            val isIMAX = parcel.readInt() != 0
            val isPremier = parcel.readInt() != 0
            val isReRelease = parcel.readInt() != 0
            val isSoon = parcel.readInt() != 0
            val hasNewEpisodes = parcel.readInt() != 0
            val top500Rank = parcel.readInt()
            val worldwideRank = parcel.readInt()
            val premierStatusBlocked = parcel.readInt() != 0
            // userEvent and secondaryUserEvent are both EventLog values read through
            // EventLog.CREATOR. Only their position among the surrounding fields tells them apart.
            val nullableUserEvent =
                if (parcel.readInt() == 0) null
                else EventLog.CREATOR.createFromParcel(
                    parcel
                )
            val highlightTitleIfPremier = parcel.readInt() != 0
            val nextEpisodesSize =
                parcel.readInt()
            val nextEpisodes = kotlin.collections.ArrayList<com.cytavio.kinoriumapp.domain.entities.Episode>(
                nextEpisodesSize
            )
            for (index in 0 until nextEpisodesSize) {
                val nextEpisodesItem =
                    parcelableCreator<com.cytavio.kinoriumapp.domain.entities.Episode>().createFromParcel(
                        parcel
                    )
                nextEpisodes.add(
                    nextEpisodesItem
                )
            }
            // Episodes here use parcelableCreator, while the nextEpisodes list above reads its
            // elements the same way, one per counted slot.
            val nullableCurrentEpisode =
                if (parcel.readInt() == 0) null
                else parcelableCreator<com.cytavio.kinoriumapp.domain.entities.Episode>().createFromParcel(
                    parcel
                )
            val nullableRelation =
                if (parcel.readInt() == 0) null
                else MovieRelationType.CREATOR.createFromParcel(
                    parcel
                )
            val note = parcel.readString()!!
            val isNewSeason = parcel.readInt() != 0
            val nullableSecondaryUserEvent =
                if (parcel.readInt() == 0) null
                else EventLog.CREATOR.createFromParcel(
                    parcel
                )
            val listSequence = parcel.readInt()
            val showSeriesBadge = parcel.readInt() != 0
            val showWorldPremierBadge = parcel.readInt() != 0
            val nullableTrailer =
                if (parcel.readInt() == 0) null
                else TrailerItem.CREATOR.createFromParcel(
                    parcel
                )
            val directoryCount = parcel.readInt()
            // seasonBadge uses the same flag-then-value layout as year: a flag of 0 means null,
            // and any other flag means the next int is the badge.
            val nullableSeasonBadge =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            val isFirstSeason = parcel.readInt() != 0
            val relation2 =
                parcelableCreator<com.cytavio.kinoriumapp.domain.entities.MovieRelation>().createFromParcel(
                    parcel
                )
            // Arguments are positional, so this list must follow the constructor's declaration
            // order. Adjacent fields of the same type, such as the four Rating values or the
            // Boolean flags, would still compile if swapped, silently mixing up data.
            return com.cytavio.kinoriumapp.domain.entities.MovieListItem(
                id,
                type,
                title,
                originalTitle,
                year,
                seriesYears,
                imageUrl,
                genres,
                durationMinutes,
                countriesWithDirector,
                ratingFriends,
                rating,
                ratingCritics,
                ratingImdb,
                personAmplua,
                personRole,
                premierDate,
                ageRating,
                is3D,
                isIMAX,
                isPremier,
                isReRelease,
                isSoon,
                hasNewEpisodes,
                top500Rank,
                worldwideRank,
                premierStatusBlocked,
                nullableUserEvent,
                highlightTitleIfPremier,
                nextEpisodes,
                nullableCurrentEpisode,
                nullableRelation,
                note,
                isNewSeason,
                nullableSecondaryUserEvent,
                listSequence,
                showSeriesBadge,
                showWorldPremierBadge,
                nullableTrailer,
                directoryCount,
                nullableSeasonBadge,
                isFirstSeason,
                relation2
            )
        }

        /**
         * Allocates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<com.cytavio.kinoriumapp.domain.entities.MovieListItem?> =
            arrayOfNulls(
                size
            )
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<com.cytavio.kinoriumapp.domain.entities.MovieListItem> =
            ParcelCreator()
    }
}
