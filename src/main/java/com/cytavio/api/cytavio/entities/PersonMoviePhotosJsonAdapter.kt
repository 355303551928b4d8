/*
 * Reads and writes PersonMoviePhotos as a JSON object with the keys movie and list, using a
 * nullable movie adapter and a list-of-pictures adapter obtained from Moshi. fromJson keeps the
 * last value seen for each known key and skips all others. It then calls the constructor directly,
 * because neither property has a default. movie may be absent or null; list must be present and
 * non-null.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonMoviePhotosJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonMoviePhotos>() {
    private val options: JsonReader.Options = JsonReader.Options.of("movie", "list")

    private val nullableMovieEntityAdapter: JsonAdapter<MovieEntity?> =
        moshi.adapter(MovieEntity::class.java, emptySet(), "movie")

    private val listOfPictureEntityAdapter: JsonAdapter<List<PictureEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PictureEntity::class.java
            ),
            emptySet(),
            "list"
        )

    /**
     * Capacity 39 fits GeneratedJsonAdapter(PersonMoviePhotos) exactly: 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PersonMoviePhotos").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonMoviePhotos {
        var movie: MovieEntity? = null
        var list: List<PictureEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> movie = nullableMovieEntityAdapter.fromJson(reader)
                // A JSON null throws unexpectedNull at once; an absent key leaves list null for
                // the missingProperty check below.
                1 -> list = listOfPictureEntityAdapter.fromJson(reader) ?: throw unexpectedNull("list", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonMoviePhotos(
            movie = movie,
            list = list ?: throw missingProperty("list", "list", reader)
        )
    }

    /**
     * A null movie is handed to the nullable adapter; only a null value as a whole is rejected.
     */
    override fun toJson(writer: JsonWriter, value: PersonMoviePhotos?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("movie")
        nullableMovieEntityAdapter.toJson(writer, value.movie)
        writer.name("list")
        listOfPictureEntityAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
