/*
 * Reads loosely typed integers: numeric strings are parsed, booleans become 1 or 0, and numbers
 * must fit an Int.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class IntAdapter : JsonAdapter<Int?>() {
  @FromJson
  override fun fromJson(reader: JsonReader): Int? {
    // Unparsable strings, null and other tokens all leave 0, so fromJson never returns null.
    var value: Int? = 0
    when (reader.peek()) {
      JsonReader.Token.STRING -> {
        val str = reader.nextString()
        value = str?.toIntOrNull() ?: 0
      }
      JsonReader.Token.BOOLEAN -> value = if (reader.nextBoolean()) 1 else 0
      JsonReader.Token.NUMBER -> value = reader.nextInt()
      JsonReader.Token.NULL -> reader.nextNull()
      else -> Unit
    }
    return value
  }
  
  @ToJson
  override fun toJson(writer: JsonWriter, value: Int?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.value(value)
    }
  }
}
