/*
 * Moshi adapter that reads and writes UnknownSearchResultEntity as a JSON object keyed by mixtype.
 * fromJson keeps mixtype when present and skips every other key. It then builds the entity with
 * the plain constructor, or with the reflective default-argument constructor when mixtype was
 * absent. toJson always emits the mixtype name.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnknownSearchResultEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnknownSearchResultEntity>() {
    /**
     * Reflective constructor, looked up on first use and cached. Volatile makes a stored value
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UnknownSearchResultEntity>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("mixtype")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mixtype")

    override fun toString(): String = "GeneratedJsonAdapter(UnknownSearchResultEntity)"

    override fun fromJson(reader: JsonReader): UnknownSearchResultEntity {
        var mixtype: String? = null
        // Bit 0 is cleared once "mixtype" was read; a set bit selects the constructor default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mixtype = nullableStringAdapter.fromJson(reader)
                    // Example: -1 and 0xfffffffe gives 0xfffffffe, the value tested after the
                    // loop.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader moves on
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True whenever the key was seen, even with a JSON null. Every argument is then known, and
        // the ordinary constructor is enough.
        if (mask0 == 0xfffffffe.toInt()) {
            return UnknownSearchResultEntity(
                mixtype = mixtype
            )
        }
        val localConstructor: Constructor<UnknownSearchResultEntity> = this.constructorRef
            ?: UnknownSearchResultEntity::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -1, bit 0 is still set, so the constructor applies its own default for
        // mixtype. The trailing null fills the marker parameter.
        return localConstructor.newInstance(mixtype, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: UnknownSearchResultEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mixtype")
        nullableStringAdapter.toJson(writer, value_.mixtype)
        writer.endObject()
    }
}
