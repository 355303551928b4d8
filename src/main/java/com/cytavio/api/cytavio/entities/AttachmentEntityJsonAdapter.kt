/*
 * Converts AttachmentEntity to and from a JSON object with the keys start, end, type, id and href.
 * fromJson reads the keys in any order and clears one mask bit per key found. It then builds the
 * entity directly when all five appeared. Otherwise it uses a cached synthetic constructor that
 * gives absent keys their declared defaults. toJson writes every property back.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class AttachmentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttachmentEntity>() {

    /**
     * Positions 0 to 4 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "type", "id",
        "href")

    /**
     * This one Int adapter serves start, end and id, and the String adapter below serves type and
     * href.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "start")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(AttachmentEntity)"

    override fun fromJson(reader: JsonReader): AttachmentEntity {
        var start: Int? = 0
        var end: Int? = 0
        var type: String? = null
        var id: Int? = 0
        var href: String? = null
        // Bits 0 to 4 track the five keys, and a bit still set at the end marks a parameter to
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws here; only an absent key falls back to a
                    // default.
                    start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 means all five bits are cleared. Example: {"start":3,"id":7} leaves mask at -1 & ~1
        // & ~8 = -10, so end, type and href take their defaults 0, "" and "" through the
        // reflective constructor.
        return if (mask == -32) {
            AttachmentEntity(
                start = start!!,
                end = end!!,
                type = type as String,
                id = id!!,
                href = href as String
            )
        } else {
            // Set bits in mask tell the synthetic constructor which parameters take their defaults.
            val localConstructor: Constructor<AttachmentEntity> = this.constructorRef
                ?: AttachmentEntity::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, String::class.java,
                    Int::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask and the trailing null marker select the defaults constructor, which ignores
            // the values passed at set bits.
            localConstructor.newInstance(
                start, end, type, id, href, mask, null)
        }
    }

    /**
     * The constructor is looked up on first need and reused; concurrent first calls may each look
     * it up.
     */
    @Volatile
    private var constructorRef: Constructor<AttachmentEntity>? = null

    override fun toJson(writer: JsonWriter, value_: AttachmentEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The five keys are written in a fixed order, including values equal to their defaults.
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("end")
        intAdapter.toJson(writer, value_.end)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
