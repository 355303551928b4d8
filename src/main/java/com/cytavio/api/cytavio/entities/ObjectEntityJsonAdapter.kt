/*
 * Converts ObjectEntity to and from a JSON object with the keys id and type. fromJson walks the
 * object once, matches each name against the options table, reads the value through a Moshi
 * adapter and clears one bit of a mask for each key it sees. The mask then picks either the plain
 * constructor or the Kotlin defaults constructor, whose reflective lookup is cached in
 * constructorRef. toJson writes both keys every time.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ObjectEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ObjectEntity>() {

    /**
     * selectName returns a name's index in this list, so the when branches 0 and 1 rely on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * Filled on the first fromJson call that lacks a key; concurrent first calls may each look it
     * up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ObjectEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ObjectEntity)"

    override fun fromJson(reader: JsonReader): ObjectEntity {
        var id: Int? = 0
        var type: String? = null

        // All bits start set; reading id clears bit 1 and reading type clears bit 2. Reading both
        // gives 0xfffffffc; reading only id gives 0xfffffffe, and its set bit 2 makes the defaults
        // constructor use type's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be called directly
        if (mask0 == 0xfffffffc.toInt()) {
            return ObjectEntity(
                id as Int,
                type as String,
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor
            val localConstructor = constructorRef ?: ObjectEntity::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
            // The trailing null fills the marker slot; the placeholder id and type are ignored
            // wherever their mask bit is still set.
            return localConstructor.newInstance(
                id,
                type,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ObjectEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written even when a value equals its default.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
