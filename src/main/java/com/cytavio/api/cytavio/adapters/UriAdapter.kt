/*
 * Converts Android Uri values to and from JSON strings, reading them through Uri.parse and writing
 * the Uri's toString form.
 */
package com.cytavio.api.cytavio.adapters

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class UriAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Uri? = Uri.parse(reader.nextString())

    @ToJson
    fun toJson(writer: JsonWriter, value: Uri?) {
        writer.value(value.toString())
    }
}
