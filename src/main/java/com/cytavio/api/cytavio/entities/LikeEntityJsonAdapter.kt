/*
 * Reads and writes a LikeEntity as a JSON object with keys cnt, isLike and isDislike, which map to
 * count, isLiked and isDisliked. fromJson walks the object once, stores each known value in a
 * local and clears one bit of a mask for each key it reads. toJson always writes all three keys.
 * The mask then picks between the plain constructor and a reflected default-argument constructor,
 * which is looked up once and cached in constructorRef.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LikeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LikeEntity>() {

    @Volatile
    private var constructorRef: Constructor<LikeEntity>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("cnt", "isLike", "isDislike")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLiked")

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(LikeEntity)") }
    }

    override fun fromJson(reader: JsonReader): LikeEntity? {
        var count = 0
        var isLiked = false
        var isDisliked = false

        reader.beginObject()
        // The mask starts as all ones. Bit 0 stands for cnt, bit 1 for isLike and bit 2 for
        // isDislike, and a set bit means that key was not read.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there;
            // such a key's name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "cnt", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    isLiked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked", "isLike", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    isDisliked = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isDisliked", "isDislike", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -8 has only the low three bits clear, so every key was seen. If, for example, only cnt
        // is present, the mask is -2, and the bits left set tell the synthetic constructor which
        // parameters take LikeEntity's own defaults instead of the local placeholders.
        if (mask == -8) {
            return LikeEntity(count, isLiked, isDisliked)
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = LikeEntity::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(count, isLiked, isDisliked, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: LikeEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cnt")
        intAdapter.toJson(writer, value_.count)
        writer.name("isLike")
        booleanAdapter.toJson(writer, value_.isLiked)
        writer.name("isDislike")
        booleanAdapter.toJson(writer, value_.isDisliked)
        writer.endObject()
    }
}
