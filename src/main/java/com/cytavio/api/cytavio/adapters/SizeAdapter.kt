/*
 * Maps android.util.Size to and from a two-element JSON array of width then height, so [640, 480]
 * reads as a 640x480 Size and is written back in the same form.
 */
package com.cytavio.api.cytavio.adapters

import android.util.Size
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class SizeAdapter : JsonAdapter<Size>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Size? = if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
        reader.beginArray()
        val width = reader.nextInt()
        val height = reader.nextInt()
        reader.endArray()
        Size(width, height)
    } else null

    @ToJson
    override fun toJson(writer: JsonWriter, value: Size?) {
        // A null Size is written as JSON null, not as an array.
        if (value == null) writer.nullValue() else {
            writer.beginArray()
            writer.value(value.width.toLong())
            writer.value(value.height.toLong())
            writer.endArray()
        }
    }
}
