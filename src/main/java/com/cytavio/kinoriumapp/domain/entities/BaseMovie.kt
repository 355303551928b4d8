/*
 * Holds a movie's list-level summary fields and lets it cross Android process or component
 * boundaries as a Parcelable, or be widened into a full Movie. writeToParcel and
 * CREATOR.createFromParcel form one wire format, so fields must be written and read in exactly the
 * same order and with the same encoding. Each nullable object is preceded by an int flag, and each
 * collection by its element count. toMovie starts from Movie.empty, while the companion offers two
 * separate ways to build a blank BaseMovie.
 */
package com.cytavio.kinoriumapp.domain.entities

import app.model.EventLog
import android.os.Parcel
import app.model.toBaseMovie
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import kotlinx.parcelize.parcelableCreator

data class BaseMovie(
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
    val userEvent: EventLog?,
    val listSequence: Int,
) : Parcelable, MovieConvertible {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // MovieType writes itself here and is read back through parcelableCreator<MovieType>(), so
        // both sides must keep agreeing on its format.
        type.writeToParcel(dest, flags)
        // Titles are non-null, so the reader's readString()!! only throws if the stream is out of
        // step with this writer.
        dest.writeString(title)
        dest.writeString(originalTitle)
        // Nullable fields use a presence flag: 0 means null and no payload follows, 1 means the
        // object's own data follows. The reader tests readInt() == 0 to choose.
        if (imageUrl == null) dest.writeInt(0) else {
            dest.writeInt(1)
            imageUrl.writeToParcel(dest, flags)
        }
        dest.writeInt(year)
        // The Pair goes through Java serialization as one value, unlike the other fields, and is
        // read back by casting the result of readSerializable.
        dest.writeSerializable(seriesYears)
        if (picture == null) dest.writeInt(0) else {
            dest.writeInt(1)
            picture.writeToParcel(dest, flags)
        }
        dest.writeInt(runtime)
        dest.writeInt(seriesRuntime)
        // Collections are written as their size followed by each element
        dest.writeInt(genres.size)
        for (genre in genres) genre.writeToParcel(dest, flags)
        dest.writeInt(specialGenres.size)
        for (genre in specialGenres) genre.writeToParcel(dest, flags)
        dest.writeInt(countries.size)
        for (country in countries) country.writeToParcel(dest, flags)
        // The ratings are written in the set's iteration order, and the reader rebuilds them into
        // a LinkedHashSet so that order survives a round trip.
        dest.writeInt(ratings.size)
        for (rating in ratings) rating.writeToParcel(dest, flags)
        if (userEvent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            userEvent.writeToParcel(dest, flags)
        }
        dest.writeInt(listSequence)
    }

    /**
     * listSequence is not passed on, and every Movie field not named here keeps Movie.empty's
     * value.
     */
    override fun toMovie(): Movie = Movie.empty.copy(
        id = id,
        type = type,
        title = title,
        originalTitle = originalTitle,
        imageUrl = imageUrl,
        year = year,
        seriesYears = seriesYears,
        picture = picture,
        runtime = runtime,
        seriesRuntime = seriesRuntime,
        genres = genres,
        specialGenres = specialGenres,
        countries = countries,
        ratings = ratings,
        userEvent = userEvent,
    )

    companion object {
        /**
         * Movie.empty's fields, listSequence 0.
         */
        fun createEmpty(): BaseMovie = Movie.empty.toBaseMovie()

        @JvmField
        val CREATOR: Parcelable.Creator<BaseMovie> = object : Parcelable.Creator<BaseMovie> {
            // The suppression covers the cast to Pair<Int, Int>, which can't be checked at runtime
            // because generic types are erased.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BaseMovie = BaseMovie(
                id = parcel.readInt(),
                type = parcelableCreator<MovieType>().createFromParcel(parcel),
                title = parcel.readString()!!,
                originalTitle = parcel.readString()!!,
                imageUrl = if (parcel.readInt() == 0) null else UriTemplate.CREATOR.createFromParcel(parcel),
                year = parcel.readInt(),
                seriesYears = parcel.readSerializable() as Pair<Int, Int>,
                picture = if (parcel.readInt() == 0) null else parcelableCreator<Picture>().createFromParcel(parcel),
                runtime = parcel.readInt(),
                seriesRuntime = parcel.readInt(),
                genres = List(parcel.readInt()) { parcelableCreator<Named>().createFromParcel(parcel) },
                specialGenres = List(parcel.readInt()) { parcelableCreator<Named>().createFromParcel(parcel) },
                countries = List(parcel.readInt()) { parcelableCreator<Named>().createFromParcel(parcel) },
                ratings = parcel.readInt().let { size ->
                    LinkedHashSet<Rating>(size).apply {
                        // Each element is read into a set presized to the count, so a stream that
                        // holds equal ratings would come back with fewer entries than were
                        // written.
                        repeat(size) { add(parcelableCreator<Rating>().createFromParcel(parcel)) }
                    }
                },
                userEvent = if (parcel.readInt() == 0) null else EventLog.CREATOR.createFromParcel(parcel),
                listSequence = parcel.readInt(),
            )

            override fun newArray(size: Int): Array<BaseMovie?> = arrayOfNulls(size)
        }

        // Builds the zero/empty values directly instead of going through Movie.empty as
        // createEmpty does, so its result does not depend on Movie.empty.
        fun empty(): BaseMovie = BaseMovie(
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
            userEvent = null,
            listSequence = 0,
        )
    }
}
