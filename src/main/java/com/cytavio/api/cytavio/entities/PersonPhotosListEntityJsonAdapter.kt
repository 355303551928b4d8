/*
 * Maps PersonPhotosListEntity to and from a JSON object whose only known key, list, holds an
 * array. Moshi's list adapter decodes that array element by element with the adapter Moshi
 * supplies for PersonMoviePhotos. Other keys are skipped. A missing list throws missingProperty
 * and a JSON null throws unexpectedNull, so the result always has a non-null list.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonPhotosListEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonPhotosListEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfPersonMoviePhotosAdapter: JsonAdapter<List<PersonMoviePhotos>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PersonMoviePhotos::class.java
            ),
            emptySet(),
            "list"
        )

    /**
     * 44 = 21 + 22 + 1, the length of GeneratedJsonAdapter(PersonPhotosListEntity).
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PersonPhotosListEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonPhotosListEntity {
        var list: List<PersonMoviePhotos>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated list key overwrites the earlier value, so only the last array is
                // kept.
                0 -> list = listOfPersonMoviePhotosAdapter.fromJson(reader) ?: throw unexpectedNull("list",
                    "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonPhotosListEntity(
            list = list ?: throw missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonPhotosListEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPersonMoviePhotosAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
