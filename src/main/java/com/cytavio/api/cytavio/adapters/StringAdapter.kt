/*
 * Reads any scalar JSON token as a String. Strings and numbers keep their text, while booleans and
 * nulls are consumed and become an empty string.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class StringAdapter : JsonAdapter<String>() {
    @FromJson
    override fun fromJson(reader: JsonReader) = when(reader.peek()) {
        JsonReader.Token.STRING -> reader.nextString()
        JsonReader.Token.BOOLEAN -> reader.nextBoolean().let { "" }
        // nextString accepts a number token and returns its literal text instead of converting it
        // to a numeric type.
        JsonReader.Token.NUMBER -> reader.nextString()
        JsonReader.Token.NULL -> reader.nextNull<Any?>().let { "" }
        else -> ""
    }

    @ToJson
    override fun toJson(writer: JsonWriter, @ToString value: String?) {
        throw NotImplementedError()
    }
}
