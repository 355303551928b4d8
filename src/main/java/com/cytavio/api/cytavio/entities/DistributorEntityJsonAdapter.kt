/*
 * Converts a JSON object with a single title key to and from DistributorEntity, using a string
 * adapter taken from the given Moshi. Because title has no default, fromJson needs no mask or
 * reflective constructor. It reads the keys, skips unknown ones and calls the constructor
 * directly.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DistributorEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DistributorEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DistributorEntity)"
    }

    override fun fromJson(reader: JsonReader): DistributorEntity {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for title fails here, while an absent title fails after the
                    // loop; a repeated key keeps the last value.
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
            }
        }
        reader.endObject()
        // Example: {} or {"name":"x"} reaches here with title still null and throws.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        return DistributorEntity(title)
    }

    override fun toJson(writer: JsonWriter, value_: DistributorEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
