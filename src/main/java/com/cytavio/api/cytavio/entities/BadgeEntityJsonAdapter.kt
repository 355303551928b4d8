/*
 * Converts BadgeEntity to and from a JSON object keyed badge_id, title, note and image. fromJson
 * stores each recognised value in a local and clears one mask bit per key. When all four keys were
 * present it calls the constructor directly; otherwise it calls the cached default-arguments
 * constructor, which substitutes 0 or "" for the missing values. The three text fields share a
 * single String adapter, and toJson writes all four keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BadgeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeEntity>() {

    /**
     * Index positions here must stay in step with the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("badge_id", "title", "note", "image")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One non-null String adapter serves title, note and image alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The reflective constructor is cached after the first read that omits any key.
     */
    @Volatile
    private var constructorRef: Constructor<BadgeEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BadgeEntity)"
    }

    override fun fromJson(reader: JsonReader): BadgeEntity? {
        var id = 0
        var title: String? = null
        var note: String? = null
        var image: String? = null
        // Bits 0 to 3 track id, title, note and image. A bit still set after the loop makes the
        // constructor use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "badge_id", reader)
                    mask0 = mask0 and 0XFFFFFFFE.toInt()
                }
                1 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0XFFFFFFFD.toInt()
                }
                2 -> {
                    // A JSON null for note throws; only a missing key falls back to "".
                    note =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("note", "note", reader)
                    mask0 = mask0 and 0XFFFFFFFB.toInt()
                }
                3 -> {
                    image =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0XFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object without note leaves bit 2 set, so mask0 ends as 0xFFFFFFF4, the
        // reflective branch runs, and note becomes "".
        return if (mask0 == 0XFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BadgeEntity(
                id, title!!, note!!,
                image!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BadgeEntity> = this.constructorRef
                ?: BadgeEntity::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The null locals for missing keys are passed as they are; the mask tells the
            // constructor to replace them, and the final null is the marker.
            localConstructor.newInstance(
                id, title, note,
                image, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BadgeEntity?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // The id goes out under badge_id, which matches the key that options reads.
        writer.name("badge_id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("note")
        stringAdapter.toJson(writer, value.note)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
