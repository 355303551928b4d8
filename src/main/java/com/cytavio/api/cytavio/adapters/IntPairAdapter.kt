/*
 * Converts between a two-element JSON array of nullable integers and a Pair; any value that is not
 * an array is skipped and read as null.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class IntPairAdapter : JsonAdapter<Pair<Int?, Int?>?>() {
  @FromJson
  override fun fromJson(reader: JsonReader): Pair<Int?, Int?>? {
    if (reader.peek() === JsonReader.Token.BEGIN_ARRAY) {
      // Exactly two elements are required: [3, null] gives Pair(3, null), [3] makes the second
      // nextInt throw, and a third element makes endArray throw.
      reader.beginArray()
      var first: Int?
      if (reader.peek() === JsonReader.Token.NULL) {
        first = null
        reader.nextNull()
      } else {
        first = reader.nextInt()
      }
      var second: Int?
      if (reader.peek() === JsonReader.Token.NULL) {
        second = null
        reader.nextNull()
      } else {
        second = reader.nextInt()
      }
      reader.endArray()
      return Pair(first, second)
    }
    
    reader.skipValue()
    return null
  }
  
  @ToJson
  override fun toJson(writer: JsonWriter, value: Pair<Int?, Int?>?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginArray()
      // A null component is written as JSON null.
      writer.value(value.first)
      writer.value(value.second)
      writer.endArray()
    }
  }
}
