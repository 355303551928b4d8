/*
 * Converts PictureWithMappedSizeEntity to and from JSON with the keys sizes, src and webURL, none
 * of which may be JSON null. fromJson records in a bit mask which keys were seen. If all three
 * arrived, it calls the plain constructor; otherwise it reflectively calls the Kotlin defaults
 * constructor, so the missing ones take their declared defaults. That reflective constructor is
 * looked up once and kept in constructorRef for later reads. toJson always writes all three keys.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PictureWithMappedSizeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PictureWithMappedSizeEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sizes", "src", "webURL")

    private val mapOfStringMapOfStringIntAdapter: JsonAdapter<Map<String, Map<String, Int>>> =
            moshi.adapter(
                    Types.newParameterizedType(
                        MutableMap::class.java, String::class.java,                Types.newParameterizedType(
                            MutableMap::class.java, String::class.java, Integer::class.java
                            )
                            ), emptySet(), "sizes"
                    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "uriString"
            )

    /**
     * Volatile, so a constructor found by one thread is seen by others; concurrent first reads may
     * each repeat the same lookup.
     */
    @Volatile private var constructorRef: Constructor<PictureWithMappedSizeEntity>? = null

    override fun fromJson(reader: JsonReader): PictureWithMappedSizeEntity {
        reader.beginObject()
        var sizes: Map<String, Map<String, Int>>? = null
        var uriString: String? = null
        var externalUriString: String? = null
        // Every bit starts set, meaning "use the default", and reading a key clears its bit: bit 0
        // for sizes, bit 1 for src, bit 2 for webURL.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null fails with unexpectedNull rather than falling
                // back to the default, because only an absent key leaves its bit set.
                0 -> {
                    // sizes is not null safe
                    sizes = mapOfStringMapOfStringIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sizes", "sizes", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // uriString is not null safe
                    uriString = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("uriString", "src", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // externalUriString is not null safe
                    externalUriString = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("externalUriString", "webURL", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // All three values were read, so the defaults are not needed
        return if (mask == (-1 shl 3)) {
            PictureWithMappedSizeEntity(
                    sizes as Map<String, Map<String, Int>>, uriString as String, externalUriString as String

                        )
        } else {
            // Example: if only src was read, mask is -1 with bit 1 cleared (...11111101). Bits 0
            // and 2 stay set, so the constructor fills sizes with an empty map and webURL with an
            // empty string, and the nulls passed for them are ignored.
            val localConstructor: Constructor<PictureWithMappedSizeEntity> = this.constructorRef
                    ?: PictureWithMappedSizeEntity::class.java.getDeclaredConstructor(
                    MutableMap::class.java, // sizes
                    String::class.java, // src
                    String::class.java, // webURL
                    Int::class.javaPrimitiveType, // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                    sizes, uriString, externalUriString, mask, null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PictureWithMappedSizeEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sizes")
        mapOfStringMapOfStringIntAdapter.toJson(writer, value_.sizes)
        writer.name("src")
        stringAdapter.toJson(writer, value_.uriString)
        writer.name("webURL")
        stringAdapter.toJson(writer, value_.externalUriString)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(PictureWithMappedSizeEntity)") }
}
