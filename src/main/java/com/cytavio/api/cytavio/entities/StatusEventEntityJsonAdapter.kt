/*
 * Converts between a JSON object and StatusEventEntity using Moshi. fromJson walks the object's
 * keys and matches each against options. It decodes each value with that property's adapter, which
 * is fetched once from the Moshi given to the constructor. toJson writes the three properties back
 * in a fixed order. event is required, while movie and user may be null or absent.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * GENERATED. DO NOT MODIFY
 */
class StatusEventEntityJsonAdapter(moshi: Moshi) : JsonAdapter<StatusEventEntity>() {
    /**
     * Names are matched by position: indexes 0, 1 and 2 here are the branches of the when in
     * fromJson, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "movie", "user")

    private val eventLogEntityAdapter: JsonAdapter<EventLogEntity> = moshi.adapter(EventLogEntity::class.java, emptySet(),
            "event")

    private val nullableMovieEntityAdapter: JsonAdapter<MovieEntity?> = moshi.adapter(MovieEntity::class.java,
            emptySet(), "movie")

    private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> = moshi.adapter(UserEntity::class.java,
            emptySet(), "user")

    /**
     * The capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StatusEventEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): StatusEventEntity {
        var event: EventLogEntity? = null
        var movie: MovieEntity? = null
        var user: UserEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for event fails here, while a missing event key fails
                    // later, when the entity is built; a repeated key just overwrites the earlier
                    // value.
                    event = eventLogEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                }
                1 -> {
                    movie = nullableMovieEntityAdapter.fromJson(reader)
                }
                2 -> {
                    user = nullableUserEntityAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for an unknown name without consuming it, so both the
                    // name and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatusEventEntity(
                event = event ?: throw Util.missingProperty("event", "event", reader),
                movie = movie,
                user = user)
    }

    override fun toJson(writer: JsonWriter, value_: StatusEventEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventLogEntityAdapter.toJson(writer, value_.event)
        writer.name("movie")
        nullableMovieEntityAdapter.toJson(writer, value_.movie)
        writer.name("user")
        nullableUserEntityAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
