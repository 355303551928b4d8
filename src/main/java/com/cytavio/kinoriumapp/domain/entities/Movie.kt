/*
 * Holds one film or series as an immutable record, with a few derived views and a hand-written
 * Parcelable round trip. writeToParcel writes every field in declaration order, and
 * MovieCreator.createFromParcel reads them back in exactly that order, so the two must always
 * change together. A nullable object is preceded by an int flag (0 for null, 1 for present), each
 * list or set by its size, and each boolean is written as an int. The companion holds the `empty`
 * placeholder, which isEmpty compares against, and formatYears, which yearString uses.
 */
package com.cytavio.kinoriumapp.domain.entities

import app.model.Award
import app.model.Box
import app.model.EventLog
import app.model.MovieTrend
import app.model.ParentalGuide
import app.model.PremierDate
import app.model.PremierRegion
import app.model.ProductionCompany
import app.model.ProductionStatus
import app.model.TrailerItem
import app.model.Vod

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible

import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Constructor parameter order matters beyond naming, because createFromParcel builds the instance
 * positionally; inserting a field here means inserting it at the same place in both parcel
 * methods.
 */
data class Movie(

    // Общая инфа
    val id: Int,
    val type: MovieType,
    val title: String,

    val originalTitle: String,
    val imageUrl: UriTemplate?,

    val year: Int,
    val seriesYears: Pair<Int, Int>,

    val picture: Picture?,

    val runtime: Int,
    val seriesRuntime: Int,
    val genres: List<Named>,
    val specialGenres: List<Named>,
    val countries: List<Named>,
    val ratings: Set<Rating>,

    // О фильме
    val synopsis: String,

    val trending: List<MovieListItem>,
    val similar: List<MovieListItem>,
    val cast: List<PersonListItem>,
    private val premiers: Map<PremierRegion, PremierDate>,
    val box: Box?,

    // Счетчики
    val newsCount: Int,
    val triviaCount: Int,
    val connectionCount: Int,
    val wikipediaLink: Uri,
    val cytavioLink: Uri,
    val imdbLink: Uri,
    val criticsLink: Uri,

    val vodList: List<Vod>,

    val trendList: List<MovieTrend>,

    val productionStatus: ProductionStatus?,

    val awards: List<Award>,

    val mediaItems: Set<PhotoType>,

    val seasonCount: Int,
    val episodeCount: Int,
    val trailerCount: Int,
    val collectionCount: Int,

    val trailers: List<TrailerItem>,

    val premierStatusBlocked: Boolean,

    val userEvent: EventLog?,

    val checkedPercent: Int,
    val checkedEpisodes: Int,
    val checkableEpisodes: Int,
    val nextEpisodes: List<Episode>,
    val currentEpisode: Episode?,

    val note: String,

    val hasNewEpisodes: Boolean,
    val isPremier: Boolean,
    val isSoon: Boolean,
    val isNewSeason: Boolean,

    val hasTickets: Boolean,
    val hasShowtimes: Boolean,

    val soundtracks: List<SoundtrackAlbum>,

    val productionCompanies: List<ProductionCompany>,
    val relations: List<Pair<MovieRelation, List<MovieListItem>>>,
    val directorName: String,
    val bestByDirector: List<MovieListItem>,

    val spokenLanguages: String,

    val parentalGuideList: List<ParentalGuide>,

    val directoryCount: Int,

    val adjectives: List<Named>,

    val keywords: List<Named>,

    val isFirstSeason: Boolean,

    ) : Parcelable, MovieConvertible {
    // Returns this same instance, not a copy, so a Movie satisfies MovieConvertible at no cost.
    override fun toMovie(): Movie = this

    companion object {
        /**
         * Placeholder with zero ids and counts, empty strings and collections, null optional
         * objects and Uri.EMPTY links; isEmpty checks only its id of 0, so any movie whose id is 0
         * is treated as empty.
         */
        @JvmField
        val empty = Movie(
            id = 0,
            type = MovieType.MOVIE,
            title = "",
            originalTitle = "",
            imageUrl = null,
            year = 0,
            seriesYears = Pair(0, 0),
            picture = null,
            runtime = 0,
            seriesRuntime = 0,
            genres = emptyList(),
            specialGenres = emptyList(),
            countries = emptyList(),
            ratings = emptySet(),
            synopsis = "",
            trending = emptyList(),
            similar = emptyList(),
            cast = emptyList(),
            premiers = emptyMap(),
            box = null,
            newsCount = 0,
            triviaCount = 0,
            connectionCount = 0,
            wikipediaLink = Uri.EMPTY,
            cytavioLink = Uri.EMPTY,
            imdbLink = Uri.EMPTY,
            criticsLink = Uri.EMPTY,
            vodList = emptyList(),
            trendList = emptyList(),
            productionStatus = null,
            awards = emptyList(),
            mediaItems = emptySet(),
            seasonCount = 0,
            episodeCount = 0,
            trailerCount = 0,
            collectionCount = 0,
            trailers = emptyList(),
            premierStatusBlocked = false,
            userEvent = null,
            checkedPercent = 0,
            checkedEpisodes = 0,
            checkableEpisodes = 0,
            nextEpisodes = emptyList(),
            currentEpisode = null,
            note = "",
            hasNewEpisodes = false,
            isPremier = false,
            isSoon = false,
            isNewSeason = false,
            hasTickets = false,
            hasShowtimes = false,
            soundtracks = emptyList(),
            productionCompanies = emptyList(),
            relations = emptyList(),
            directorName = "",
            bestByDirector = emptyList(),
            spokenLanguages = "",
            parentalGuideList = emptyList(),
            directoryCount = 0,
            adjectives = emptyList(),
            keywords = emptyList(),
            isFirstSeason = false
        )

        /**
         * Exposed as a static field because the Android Parcelable contract looks up CREATOR; it
         * points to the hand-written MovieCreator below.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Movie> = MovieCreator()

        /**
         * For a series with a positive start year it uses the range: (2010, 2015) gives "2010 —
         * 2015" and (2010, 2010) gives "2010". Otherwise, including a series whose start year is
         * 0, it falls back to year: 1999 gives "1999", while a null or non-positive year gives "".
         */
        fun formatYears(type: MovieType, year: Int?, seriesYears: Pair<Int, Int>): String {
            return if (type.isSeries && seriesYears.first > 0) {

                if (seriesYears.first == seriesYears.second) seriesYears.first.toString() else
                    listOf(seriesYears.first, seriesYears.second).joinToString(separator = " — ") { it.toString() }
            } else {
                // The null check in the condition ensures that year is non-null whenever toString
                // is reached.
                if ((year ?: 0) > 0) year.toString() else ""
            }
        }
    }

    // Keeps the cast members whose first amplua entry has type "actor"; restOfCast is its exact
    // complement, so together they split cast without loss and keep its order.
    val actors: List<PersonListItem>
        get() = cast.filter { it.amplua.firstOrNull()?.type == "actor" }

    // Members with an empty amplua list land here, because firstOrNull gives null and null is not
    // equal to "actor".
    val restOfCast: List<PersonListItem>
        get() = cast.filter { it.amplua.firstOrNull()?.type != "actor" }

    // Picks the date of the first premiere, in sortedPremiers order, whose region is in this list;
    // the precedence therefore follows the PremierRegion declaration order, not the order written
    // here. The result is null when none of these regions is present.
    val mainPremiereDate: Pair<Date, String>?
        get() = sortedPremiers
            .filter {
                it.first in listOf(
                    PremierRegion.RU,
                    PremierRegion.UA,
                    PremierRegion.WORLD,
                    PremierRegion.US,
                    PremierRegion.DIGITAL,
                    PremierRegion.DIGITAL_EN,
                    PremierRegion.RE_RELEASE_RU
                )
            }
            .map { it.second }
            .firstOrNull()
            ?.date

    // Flattens the map into pairs sorted by enum ordinal; the map holds one entry per region, so
    // there are no ties. The list is rebuilt on every access.
    val sortedPremiers: List<Pair<PremierRegion, PremierDate>>
        get() {
            return premiers
                .map { entry -> entry.key to entry.value }
                .sortedBy { it.first.ordinal }
        }


    // Compares only the id, so a movie that has an id but no other data does not count as empty.
    fun isEmpty(): Boolean = id == empty.id
    // Recomputed from type, year and seriesYears on each read; see formatYears for the cases.
    val yearString: String
        get() = formatYears(type, year, seriesYears)

    // True only for a series type whose user event has effective status NOW; a null userEvent
    // gives false.
    val isInMySeries: Boolean
        get() = isSeries() && userEvent?.effectiveStatus == Status.NOW

    fun isSeries(): Boolean {
        return type.isSeries
    }


    // Rebuilds a Movie by reading values in exactly the sequence writeToParcel wrote them; any
    // mismatch shifts every later read and corrupts or crashes the rest of the parcel.
    class MovieCreator : Parcelable.Creator<Movie> {
        override fun createFromParcel(parcel: Parcel): Movie {
            val id = parcel.readInt()
            val movieType = parcelableCreator<MovieType>().createFromParcel(parcel)
            val title = parcel.readString()!!
            val originalTitle = parcel.readString()!!
            // A leading int of 0 means null was written; any other value means the object follows.
            val uriTemplate =
                if (parcel.readInt() == 0) null else UriTemplate.CREATOR.createFromParcel(parcel)
            val year = parcel.readInt()
            @Suppress("UNCHECKED_CAST")
            val seriesYears = parcel.readSerializable() as Pair<Int, Int>
            // Same 0/1 presence flag as imageUrl.
            val picture = if (parcel.readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(parcel)
            val runtime = parcel.readInt()
            val seriesRuntime = parcel.readInt()
            val genres = parcel.readListOf(parcelableCreator<Named>())
            val specialGenres = parcel.readListOf(parcelableCreator<Named>())
            val countries = parcel.readListOf(parcelableCreator<Named>())
            // Rebuilt into a LinkedHashSet presized to the written count, which keeps the order in
            // which the writer iterated.
            val ratingsSize = parcel.readInt()
            val ratings = LinkedHashSet<Rating>(ratingsSize)
            repeat(ratingsSize) {
                ratings.add(parcelableCreator<Rating>().createFromParcel(parcel))
            }
            // The !! assumes a non-null string was written, which holds because the synopsis field
            // is non-null.
            val synopsis = parcel.readString()!!

            val trending = parcel.readListOf(MovieListItem.CREATOR)
            val similar = parcel.readListOf(MovieListItem.CREATOR)
            val cast = parcel.readListOf(parcelableCreator<PersonListItem>())

            // Each region was written by its enum name, so valueOf restores it; a name missing
            // from PremierRegion makes valueOf throw IllegalArgumentException.
            val premiersSize = parcel.readInt()
            // A LinkedHashMap keeps the entries in written order, though sortedPremiers reorders
            // them anyway.
            val premiers = LinkedHashMap<PremierRegion, PremierDate>(premiersSize)
            repeat(premiersSize) {
                val premierRegion = PremierRegion.valueOf(parcel.readString()!!)
                val date = PremierDate.CREATOR.createFromParcel(parcel)
                premiers[premierRegion] = date
            }

            val box = if (parcel.readInt() == 0) null else Box.CREATOR.createFromParcel(parcel)

            val cytavioNewsCount = parcel.readInt()
            val cytavioTriviaCount = parcel.readInt()
            val cytavioConnectionCount = parcel.readInt()
            // The four links were written with writeParcelable in the order wikipediaLink,
            // cytavioLink, imdbLink, criticsLink; the first one read is passed back into the
            // wikipediaLink position.
            val newsLink: Uri = parcel.readParcelable(Movie::class.java.classLoader)!!
            val cytavioLink: Uri = parcel.readParcelable(Movie::class.java.classLoader)!!
            val imdbLink: Uri = parcel.readParcelable(Movie::class.java.classLoader)!!
            val criticsLink: Uri = parcel.readParcelable(Movie::class.java.classLoader)!!

            val vodList = parcel.readListOf(Vod.CREATOR)
            val trendList = parcel.readListOf(MovieTrend.CREATOR)
            // Same presence-flag scheme as box and picture.
            val productionStatus =
                if (parcel.readInt() == 0) null else parcelableCreator<ProductionStatus>().createFromParcel(
                    parcel
                )
            val awards = parcel.readListOf(Award.CREATOR)

            // Elements were written with writeParcelable, which records the class along with the
            // data, so they are read back with readParcelable and the Movie class loader rather
            // than through a creator.
            val mediaItemsSize = parcel.readInt()
            val mediaItems = LinkedHashSet<PhotoType?>(mediaItemsSize)
            repeat(mediaItemsSize) {
                mediaItems.add(parcel.readParcelable(Movie::class.java.classLoader))
            }

            // This is the value written from seasonCount and is passed back into that constructor
            // slot.
            val releasesCount = parcel.readInt()
            val episodeCount = parcel.readInt()
            val trailerCount = parcel.readInt()
            val collectionCount = parcel.readInt()

            val trailerItems = parcel.readListOf(TrailerItem.CREATOR)

            // Booleans were written as 1 or 0; any non-zero int reads as true.
            val premierStatusBlocked = parcel.readInt() != 0
            val userEvent =
                if (parcel.readInt() == 0) null else EventLog.CREATOR.createFromParcel(parcel)
            val checkedPercent = parcel.readInt()
            val checkedEpisodes = parcel.readInt()
            val checkableEpisodes = parcel.readInt()
            val nextEpisodes = parcel.readListOf(parcelableCreator<Episode>())
            val currentEpisode =
                if (parcel.readInt() == 0) null else parcelableCreator<Episode>().createFromParcel(parcel)
            val note = parcel.readString()!!
            val hasNewEpisodes = parcel.readInt() != 0
            val isPremier = parcel.readInt() != 0
            val isSoon = parcel.readInt() != 0
            val isNewSeason = parcel.readInt() != 0
            val hasTickets = parcel.readInt() != 0
            val hasShowtimes = parcel.readInt() != 0

            val soundtracks = parcel.readListOf(SoundtrackAlbum.CREATOR)
            val productions = parcel.readListOf(ProductionCompany.CREATOR)
            // Each relation entry is a MovieRelation written with writeParcelable followed by its
            // items written with writeList; a null relation falls back to MovieRelation.NOTHING
            // and a null list to an empty one.
            val relationsCount = parcel.readInt()
            val relations = ArrayList<Pair<MovieRelation, List<MovieListItem>>>(relationsCount)
            repeat(relationsCount) {
                val relation =
                    parcel.readParcelable<MovieRelation>(MovieRelation::class.java.classLoader)
                        ?: MovieRelation.NOTHING
                // readArrayList returns untyped elements, so the copy is cast to
                // List<MovieListItem> without a check.
                @Suppress("UNCHECKED_CAST")
                val movieListItems =
                    (parcel.readArrayList(MovieListItem::class.java.classLoader)
                        ?: emptyList<MovieListItem>()).toList() as List<MovieListItem>
                relations.add(Pair(relation, movieListItems))
            }
            val directorName = parcel.readString()!!
            val directorMovies = parcel.readListOf(MovieListItem.CREATOR)
            val spokenLanguages = parcel.readString()!!
            val parentalGuides = parcel.readListOf(ParentalGuide.CREATOR)
            val directoryCount = parcel.readInt()
            val adjectives = parcel.readListOf(parcelableCreator<Named>())
            val keywords = parcel.readListOf(parcelableCreator<Named>())
            // Last value in the stream; a new field must be read after this only if writeToParcel
            // also writes it last.
            val isFirstSeason = parcel.readInt() != 0
            // Arguments are positional and must follow the constructor's declaration order, not
            // the order of the locals above.
            @Suppress("UNCHECKED_CAST")
            return Movie(
                id,
                movieType,
                title,
                originalTitle,
                uriTemplate,
                year,
                seriesYears,
                picture,
                runtime,
                seriesRuntime,
                genres,
                specialGenres,
                countries,
                ratings,
                synopsis,
                trending,
                similar,
                cast,
                premiers,
                box,
                cytavioNewsCount,
                cytavioTriviaCount,
                cytavioConnectionCount,
                newsLink,
                cytavioLink,
                imdbLink,
                criticsLink,
                vodList,
                trendList,
                productionStatus,
                awards,
                mediaItems as Set<PhotoType>,
                releasesCount,
                episodeCount,
                trailerCount,
                collectionCount,
                trailerItems,
                premierStatusBlocked,
                userEvent,
                checkedPercent, checkedEpisodes, checkableEpisodes, nextEpisodes, currentEpisode,
                note, hasNewEpisodes, isPremier, isSoon, isNewSeason,
                hasTickets, hasShowtimes,
                soundtracks, productions, relations,
                directorName,
                directorMovies,
                spokenLanguages,
                parentalGuides,
                directoryCount,
                adjectives,
                keywords,
                isFirstSeason
            )
        }

        /**
         * Standard Parcelable.Creator array factory; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Movie?> {
            return arrayOfNulls(size)
        }

        // Reads a size-prefixed list whose items were written with their own writeToParcel
        private fun <T> Parcel.readListOf(creator: Parcelable.Creator<T>): ArrayList<T> {
            // A size of 0 yields an empty list, and items are created in the order they were
            // written.
            val size = readInt()
            val list = ArrayList<T>(size)
            repeat(size) {
                list.add(creator.createFromParcel(this))
            }
            return list
        }
    }

    // Writes every field in declaration order; createFromParcel depends on this exact sequence, so
    // reordering, adding or removing a write requires the same change there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The type writes itself, and the reader restores it through parcelableCreator<MovieType>.
        type.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(originalTitle)
        // Presence flag: 0 alone for null, or 1 followed by the object's own data.
        if (imageUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageUrl.writeToParcel(parcel, flags)
        }
        parcel.writeInt(year)
        // Wrapped in a new Pair and written as Serializable, which readSerializable on the other
        // side expects.
        parcel.writeSerializable(Pair(seriesYears.first, seriesYears.second))
        if (picture == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            picture.writeToParcel(parcel, flags)
        }
        parcel.writeInt(runtime)
        parcel.writeInt(seriesRuntime)
        // Each list is written as its size followed by each item's own writeToParcel, which
        // matches readListOf.
        parcel.writeInt(genres.size)
        for (genre in genres) {
            genre.writeToParcel(parcel, flags)
        }
        parcel.writeInt(specialGenres.size)
        for (specialGenre in specialGenres) {
            specialGenre.writeToParcel(parcel, flags)
        }
        parcel.writeInt(countries.size)
        for (country in countries) {
            country.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ratings.size)
        for (value in ratings) {
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(synopsis)

        parcel.writeInt(trending.size)
        for (movieListItem in trending) {
            movieListItem.writeToParcel(parcel, flags)
        }
        parcel.writeInt(similar.size)
        for (movieListItem in similar) {
            movieListItem.writeToParcel(parcel, flags)
        }
        parcel.writeInt(cast.size)
        for (personListItem in cast) {
            personListItem.writeToParcel(parcel, flags)
        }

        // Keys go out by enum name so the reader can restore them with valueOf, and each name is
        // followed immediately by its date.
        parcel.writeInt(premiers.size)
        for ((key, value) in premiers) {
            parcel.writeString(key.name)
            value.writeToParcel(parcel, flags)
        }

        if (box == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            box.writeToParcel(parcel, flags)
        }

        parcel.writeInt(newsCount)
        parcel.writeInt(triviaCount)
        parcel.writeInt(connectionCount)
        // Uri values are written with writeParcelable, which stores the class along with the data;
        // the reader uses readParcelable for each of them.
        parcel.writeParcelable(wikipediaLink, flags)
        parcel.writeParcelable(cytavioLink, flags)
        parcel.writeParcelable(imdbLink, flags)
        parcel.writeParcelable(criticsLink, flags)

        parcel.writeInt(vodList.size)
        for (vod in vodList) {
            vod.writeToParcel(parcel, flags)
        }
        parcel.writeInt(trendList.size)
        for (trendingMovie in trendList) {
            trendingMovie.writeToParcel(parcel, flags)
        }

        if (productionStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productionStatus.writeToParcel(parcel, flags)
        }

        parcel.writeInt(awards.size)
        for (award in awards) {
            award.writeToParcel(parcel, flags)
        }

        // Unlike the lists above, set elements go through writeParcelable, which matches the
        // readParcelable loop in the reader.
        parcel.writeInt(mediaItems.size)
        for (value in mediaItems) {
            parcel.writeParcelable(value, flags)
        }
        // Sent in the order seasonCount, episodeCount, trailerCount, collectionCount, and read
        // back as four ints in that order.
        parcel.writeInt(seasonCount)
        parcel.writeInt(episodeCount)
        parcel.writeInt(trailerCount)
        parcel.writeInt(collectionCount)

        parcel.writeInt(trailers.size)
        for (trailerItem in trailers) {
            trailerItem.writeToParcel(parcel, flags)
        }

        // Booleans are encoded as 1 or 0 ints, matching the `!= 0` checks in the reader.
        parcel.writeInt(if (premierStatusBlocked) 1 else 0)

        if (userEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userEvent.writeToParcel(parcel, flags)
        }
        parcel.writeInt(checkedPercent)
        parcel.writeInt(checkedEpisodes)
        parcel.writeInt(checkableEpisodes)
        parcel.writeInt(nextEpisodes.size)
        for (episode in nextEpisodes) {
            episode.writeToParcel(parcel, flags)
        }
        if (currentEpisode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentEpisode.writeToParcel(parcel, flags)
        }
        parcel.writeString(note)
        parcel.writeInt(if (hasNewEpisodes) 1 else 0)
        parcel.writeInt(if (isPremier) 1 else 0)
        parcel.writeInt(if (isSoon) 1 else 0)
        parcel.writeInt(if (isNewSeason) 1 else 0)
        parcel.writeInt(if (hasTickets) 1 else 0)
        parcel.writeInt(if (hasShowtimes) 1 else 0)

        parcel.writeInt(soundtracks.size)
        for (soundtrack in soundtracks) {
            soundtrack.writeToParcel(parcel, flags)
        }
        parcel.writeInt(productionCompanies.size)
        for (company in productionCompanies) {
            company.writeToParcel(parcel, flags)
        }

        // The count comes first; each pair then writes its relation with writeParcelable and its
        // items with writeList, which readArrayList on the other side undoes.
        parcel.writeInt(relations.size)
        for ((relation, movies) in relations) {
            parcel.writeParcelable(relation, flags)
            parcel.writeList(movies)
        }

        parcel.writeString(directorName)
        parcel.writeInt(bestByDirector.size)
        for (director in bestByDirector) {
            director.writeToParcel(parcel, flags)
        }

        parcel.writeString(spokenLanguages)

        parcel.writeInt(parentalGuideList.size)
        for (guide in parentalGuideList) {
            guide.writeToParcel(parcel, flags)
        }
        parcel.writeInt(directoryCount)
        parcel.writeInt(adjectives.size)
        for (saturator in adjectives) {
            saturator.writeToParcel(parcel, flags)
        }
        parcel.writeInt(keywords.size)
        for (keyword in keywords) {
            keyword.writeToParcel(parcel, flags)
        }
        // Final field of the stream; anything appended after it must be read after isFirstSeason
        // in createFromParcel.
        parcel.writeInt(if (isFirstSeason) 1 else 0)
    }

    // Returns 0 because none of the written contents is marked as a special object such as a file
    // descriptor.
    override fun describeContents(): Int {
        return 0
    }
}
