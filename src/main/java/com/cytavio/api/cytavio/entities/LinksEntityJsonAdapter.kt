/*
 * Converts LinksEntity to and from a JSON object keyed imdb, wiki, rt and webURL, where rt fills
 * critics and webURL fills cytavio. fromJson collects each string into a nullable local and clears
 * one mask bit per key. Unknown keys are skipped, and an explicit JSON null throws an error naming
 * both the property and the key. When some keys are missing, the default-argument constructor is
 * found by reflection once and kept in constructorRef.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinksEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LinksEntity>() {

    @Volatile
    private var constructorRef: Constructor<LinksEntity>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("imdb", "wiki", "rt", "webURL")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imdb")

    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(LinksEntity)") }
    }

    override fun fromJson(reader: JsonReader): LinksEntity? {
        var imdb : String? = null;
        var wiki : String? = null;
        var critics : String? = null;
        var cytavio : String? = null

        reader.beginObject()
        // There is one bit per key, in options order: 1 for imdb, 2 for wiki, 4 for rt and 8 for
        // webURL. A bit stays set while its key is unread, and a repeated key overwrites the
        // earlier value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    imdb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imdb", "imdb", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    wiki = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wiki", "wiki", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    critics = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("critics", "rt", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    cytavio = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cytavio", "webURL", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means all four bits were cleared, so every local holds a non-null string and the
        // casts succeed.
        if (mask == -16) {
            return LinksEntity(imdb as String, wiki as String, critics as String, cytavio as String)
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = LinksEntity::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // A local that is still null is passed only where its bit is still set, so the constructor
        // substitutes "" for it. For input with just imdb and rt the mask is -6, which leaves wiki
        // and webURL at their defaults.
        return constructorRef.newInstance(imdb, wiki, critics, cytavio, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: LinksEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imdb")
        stringAdapter.toJson(writer, value_.imdb)
        writer.name("wiki")
        stringAdapter.toJson(writer, value_.wiki)
        writer.name("rt")
        stringAdapter.toJson(writer, value_.critics)
        writer.name("webURL")
        stringAdapter.toJson(writer, value_.cytavio)
        writer.endObject()
    }
}
