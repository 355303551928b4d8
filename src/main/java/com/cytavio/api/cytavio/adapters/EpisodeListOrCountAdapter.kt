/*
 * Reads a value that is either an episode array or a count. An array is skipped and yields a
 * default EpisodeListOrCount. Anything else goes through intAdapter, and a null result counts as
 * 0. Writing emits the count when it is positive and JSON null otherwise, so list contents are
 * never written.
 */
package com.cytavio.api.cytavio.adapters

import com.cytavio.api.cytavio.entities.EpisodeListOrCount
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EpisodeListOrCountAdapter(val intAdapter: JsonAdapter<Int>) :
  JsonAdapter<EpisodeListOrCount>() {
  
  @FromJson
  override fun fromJson(reader: JsonReader): EpisodeListOrCount {
    return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      
      reader.skipValue()
      EpisodeListOrCount()
    } else {
      val count = intAdapter.fromJson(reader) ?: 0
      EpisodeListOrCount(count = count)
    }
  }
  
  @ToJson
  override fun toJson(writer: JsonWriter, value: EpisodeListOrCount?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // A count of 0 or below is written as null.
    if (value.count > 0) {
      val count = value.count
      intAdapter.toJson(writer, count)
    } else {
      value.list.isEmpty()
      writer.nullValue()
    }
  }
}
