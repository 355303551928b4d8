/*
 * Converts AmpluaEntity to and from a JSON object with the keys type, title, hide, cnt and
 * cnt_filtered. Reading matches each key by its position in options and records in a bit mask
 * which of the three optional keys appeared. It then calls the primary constructor if all three
 * appeared, or else a cached default-argument constructor that fills in the missing ones. Writing
 * emits all five keys in that order, and both directions throw on null values.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class AmpluaEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AmpluaEntity>() {
    /**
     * Each key's position here is the number matched in fromJson's when, so reordering the keys
     * changes which property each one fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "hide",
        "cnt", "cnt_filtered")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isHidden")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "count")
    /**
     * Default-argument constructor, looked up by reflection the first time a read lacks an
     * optional key and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<AmpluaEntity>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(AmpluaEntity)"

    override fun fromJson(reader: JsonReader): AmpluaEntity {
        // All bits start set. Bits 0x4, 0x8 and 0x10 stand for the defaulted parameters isHidden,
        // count and countFiltered, and a bit left set asks for that parameter's default.
        var _mask_0 = -1
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        var isHidden: Boolean? = false
        var count: Int? = 0
        var countFiltered: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any key throws instead of falling back to a
                    // default.
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)
                }

                2 -> {
                    isHidden = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isHidden",
                        "hide", reader)
                    _mask_0 = _mask_0 and 0x4.inv()
                }

                3 -> {
                    count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "cnt",
                        reader)
                    _mask_0 = _mask_0 and 0x8.inv()
                }

                4 -> {
                    countFiltered = intAdapter.fromJson(reader) ?: throw unexpectedNull("countFiltered",
                        "cnt_filtered", reader)
                    _mask_0 = _mask_0 and 0x10.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (_mask_0 == 0xffffffe3.toInt()) {
            return AmpluaEntity(
                type = type ?: throw missingProperty("type", "type", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                isHidden = isHidden!!,
                count = count!!,
                countFiltered = countFiltered!!,
            )
        }
        // The signature is the primary one followed by an int mask and the marker type that
        // Kotlin's default-argument constructor takes.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<AmpluaEntity> = this.constructorRef ?:AmpluaEntity::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // type and title have no defaults, so a missing one throws on this path too.
        if (type == null) throw missingProperty("type", "type", reader)
        if (title == null) throw missingProperty("title", "title", reader)
        // With only "hide" present the mask is 0xFFFFFFFB, so bits 3 and 4 stay set and count and
        // countFiltered take their declared defaults rather than the placeholder zeros. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(type, title, isHidden, count, countFiltered, _mask_0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: AmpluaEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("hide")
        booleanAdapter.toJson(writer, value_.isHidden)
        writer.name("cnt")
        intAdapter.toJson(writer, value_.count)
        writer.name("cnt_filtered")
        intAdapter.toJson(writer, value_.countFiltered)
        writer.endObject()
    }
}
