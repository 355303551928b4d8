/*
 * Converts between a JSON object with snake_case keys and TrailerItemEntity. fromJson collects
 * each recognised value into a local and records in a bit mask whether sizes was seen. When sizes
 * was present it calls the ordinary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor, found by reflection and cached, so the declared empty-map default fills in sizes.
 * width, height and sizes reject explicit nulls, and width and height must also be present. toJson
 * writes all fourteen properties in declaration order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * GENERATED. DO NOT MODIFY
 */
class TrailerItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TrailerItemEntity>() {
    /**
     * Lazily cached result of the reflective constructor lookup. Volatile lets a thread see a
     * constructor stored by another, and a race between threads only repeats the lookup with the
     * same outcome.
     */
    @Volatile
    private var constructorRef: Constructor<TrailerItemEntity>? = null

    /**
     * Each name's position is its branch number in fromJson's when, and position 11 for sizes is
     * also the bit cleared in mask0, so this list, the branches and the mask test must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trailer_id", "source", "youtube_id",
            "width", "height", "language", "runtime", "title", "type", "link", "preview", "sizes", "flags",
            "movie_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "trailerId")

    /**
     * Serves width and height, which are non-null Int; runtime and movie_id use the boxed nullable
     * adapter below instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "runtime")

    private val mapOfStringListOfIntAdapter: JsonAdapter<Map<String, List<Int?>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(), "sizes")

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "flags")

    /**
     * The capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TrailerItemEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): TrailerItemEntity {
        var trailerId: String? = null
        var source: String? = null
        var youtubeId: String? = null
        var width: Int? = null
        var height: Int? = null
        var language: String? = null
        var runtime: Int? = null
        var title: String? = null
        var type: String? = null
        var link: String? = null
        var preview: String? = null
        var sizes: Map<String, List<Int?>>? = null
        var flags: List<String?>? = null
        var movieId: Int? = null
        // Bit set for each parameter left to its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trailerId = nullableStringAdapter.fromJson(reader)
                1 -> source = nullableStringAdapter.fromJson(reader)
                2 -> youtubeId = nullableStringAdapter.fromJson(reader)
                // An explicit null width or height throws here, while an absent one is reported
                // only when the entity is built.
                3 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                4 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                5 -> language = nullableStringAdapter.fromJson(reader)
                6 -> runtime = nullableIntAdapter.fromJson(reader)
                7 -> title = nullableStringAdapter.fromJson(reader)
                8 -> type = nullableStringAdapter.fromJson(reader)
                9 -> link = nullableStringAdapter.fromJson(reader)
                10 -> preview = nullableStringAdapter.fromJson(reader)
                11 -> {
                    // Unlike the nullable fields, sizes is non-null, so an explicit null is
                    // rejected rather than replaced by the default.
                    sizes = mapOfStringListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes", "sizes",
                            reader)
                    // Clearing bit 11 records that sizes came from the JSON: 1 shl 11 is 0x800, so
                    // mask0 goes from -1 (0xffffffff) to 0xfffff7ff.
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> flags = nullableListOfStringAdapter.fromJson(reader)
                13 -> movieId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are discarded as a name plus its value, keeping the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is -1 with only bit 11 cleared, meaning sizes was read, so every constructor
        // argument is known and no reflection is needed.
        if (mask0 == 0xfffff7ff.toInt()) {
            // The cast on sizes below cannot fail in this branch, because reaching it means sizes
            // was read and already checked for null.
            return TrailerItemEntity(
                    trailerId = trailerId,
                    source = source,
                    youtubeId = youtubeId,
                    width = width ?: throw Util.missingProperty("width", "width", reader),
                    height = height ?: throw Util.missingProperty("height", "height", reader),
                    language = language,
                    runtime = runtime,
                    title = title,
                    type = type,
                    link = link,
                    preview = preview,
                    sizes = sizes as Map<String, List<Int?>>,
                    flags = flags,
                    movieId = movieId)
        } else {
            // Missing "sizes": use the synthetic defaults constructor so the declared default applies
            val localConstructor: Constructor<TrailerItemEntity> = this.constructorRef
                    ?: TrailerItemEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Map::class.java, List::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments mirror the lookup above: the fourteen properties in declaration order,
            // then mask0, whose set bit 11 makes the constructor use emptyMap() in place of the
            // null sizes, then null for the marker parameter. The lookup's parameter types must
            // match the data class exactly: primitive int for width and height, boxed Integer for
            // runtime and movieId. Otherwise getDeclaredConstructor throws NoSuchMethodException.
            // width and height are still checked while these arguments are built, before the
            // instance is created.
            return localConstructor.newInstance(
                    trailerId,
                    source,
                    youtubeId,
                    width ?: throw Util.missingProperty("width", "width", reader),
                    height ?: throw Util.missingProperty("height", "height", reader),
                    language,
                    runtime,
                    title,
                    type,
                    link,
                    preview,
                    sizes,
                    flags,
                    movieId,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrailerItemEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same JSON names that options matches, so fromJson maps this
        // output back onto the same properties.
        writer.beginObject()
        writer.name("trailer_id")
        nullableStringAdapter.toJson(writer, value_.trailerId)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("youtube_id")
        nullableStringAdapter.toJson(writer, value_.youtubeId)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("runtime")
        nullableIntAdapter.toJson(writer, value_.runtime)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("sizes")
        mapOfStringListOfIntAdapter.toJson(writer, value_.sizes)
        writer.name("flags")
        nullableListOfStringAdapter.toJson(writer, value_.flags)
        writer.name("movie_id")
        nullableIntAdapter.toJson(writer, value_.movieId)
        writer.endObject()
    }
}
