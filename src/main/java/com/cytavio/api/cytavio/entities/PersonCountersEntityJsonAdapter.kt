/*
 * Converts PersonCountersEntity to and from a JSON object with the keys news, trivia, trailer and
 * media. fromJson reads each known key through one shared Int adapter or a map adapter, skips
 * unknown keys and clears one mask bit per key it reads. If all four bits are cleared it calls the
 * primary constructor; otherwise it passes the mask to the cached defaults constructor, so absent
 * counters become 0 and an absent media becomes an empty map. toJson writes all four keys.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class PersonCountersEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonCountersEntity>() {

    /**
     * The when branches 0 to 3 follow this order, so adding or reordering names means renumbering
     * the branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("news", "trivia", "trailer", "media")

    /**
     * One Int adapter, looked up under the name news, serves all three counter fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "news",
    )

    /**
     * Map values use the boxed Boolean type, because a parameterized Map type can only hold object
     * types.
     */
    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
        ),
        emptySet(),
        "media",
    )

    @Volatile
    private var constructorRef: Constructor<PersonCountersEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PersonCountersEntity)"

    override fun fromJson(reader: JsonReader): PersonCountersEntity {
        var news: Int? = 0
        var trivia: Int? = 0
        var trailer: Int? = 0
        var media: Map<String, Boolean>? = null
        // Bits 1, 2, 4 and 8 stand for news, trivia, trailer and media. For example,
        // {"news":3,"media":{}} clears bits 1 and 8, which gives 0xfffffff6; the still-set bits 2
        // and 4 make trivia and trailer default to 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any key throws rather than using the default; only a missing
                    // key leads to a default.
                    news = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "news",
                        "news",
                        reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    trivia = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trivia",
                        "trivia",
                        reader,
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    trailer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trailer",
                        "trailer",
                        reader,
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    media = mapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "media",
                        "media",
                        reader,
                    )
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        // After this point the mask must equal 0xfffffff0 for the direct call, which needs all
        // four of the low bits cleared.
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be called directly
        if (mask0 == 0xfffffff0.toInt()) {
            // Every variable was assigned from a non-null adapter result here, so the casts hold.
            return PersonCountersEntity(
                news as Int,
                trivia as Int,
                trailer as Int,
                media as Map<String, Boolean>,
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor
            val localConstructor = constructorRef ?: PersonCountersEntity::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The argument order must match the getDeclaredConstructor signature: the four fields,
            // then the mask, then null for the marker.
            return localConstructor.newInstance(
                news,
                trivia,
                trailer,
                media,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonCountersEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, including zero counters and an empty media map.
        writer.beginObject()
        writer.name("news")
        intAdapter.toJson(writer, value_.news)
        writer.name("trivia")
        intAdapter.toJson(writer, value_.trivia)
        writer.name("trailer")
        intAdapter.toJson(writer, value_.trailer)
        writer.name("media")
        mapOfStringBooleanAdapter.toJson(writer, value_.media)
        writer.endObject()
    }
}
