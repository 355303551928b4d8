/*
 * Converts VodEntity to and from JSON. Reading matches each key by its index in options and
 * requires non-null "link" and "type". It tracks only the defaulted isOriginal flag in a bit mask,
 * and that mask chooses between the plain constructor and a cached reflective one that applies the
 * default. Writing emits all three keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class VodEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VodEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "link",
        "type",
        "isOriginal"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "netflixOriginal")

    @Volatile
    private var constructorRef: Constructor<VodEntity>? = null

    override fun toString(): String =
        buildString(31) { append("GeneratedJsonAdapter(VodEntity)") }

    override fun fromJson(reader: JsonReader): VodEntity {
        var link: String? = null
        var type: String? = null
        var netflixOriginal: Boolean = false

        reader.beginObject()
        // Only bit 2 is ever cleared, because link and type have no defaults and are checked for
        // presence separately.
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull, while an absent key is caught later by
                // missingProperty.
                0 -> link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                1 -> type = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> {
                    netflixOriginal = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("netflixOriginal", "isOriginal", reader)
                    i = i and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is every bit except bit 2, so this path runs only when "isOriginal" was
        // present. Without that key, i stays -1 and the reflective path gives netflixOriginal =
        // false.
        if (i == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return VodEntity(
                link = link
                        ?: throw Util.missingProperty("link", "link", reader),
                type = type
                        ?: throw Util.missingProperty("type", "type", reader),
                netflixOriginal = netflixOriginal
            )
        }
        // Caches the constructor that takes link, type, the flag, the mask and a marker in the
        // volatile field, so later calls skip the reflective lookup.
        val localConstructor = constructorRef ?:
        VodEntity::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { constructorRef = it }
        // A missing link or type still throws here, before the constructor is called.
        return localConstructor.newInstance(
            link ?: throw Util.missingProperty("link", "link", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            netflixOriginal, i, null)
    }

    override fun toJson(writer: JsonWriter, value_: VodEntity?) {
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("isOriginal")
        booleanAdapter.toJson(writer, value_.netflixOriginal)
        writer.endObject()
    }}
