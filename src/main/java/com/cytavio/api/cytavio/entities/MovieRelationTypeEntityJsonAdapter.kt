/*
 * Converts MovieRelationTypeEntity to and from a JSON object with the required string keys id and
 * title, and one string adapter handles both. fromJson collects the values while skipping unknown
 * keys, then builds the object once the JSON object closes. toJson writes both keys in order.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [MovieRelationTypeEntity].
 */
internal class MovieRelationTypeEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MovieRelationTypeEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "title"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MovieRelationTypeEntity").append(')') }

  override fun fromJson(reader: JsonReader): MovieRelationTypeEntity {
    // A null here means the key never appeared, because an explicit JSON null already throws
    // unexpectedNull inside the loop.
    var id: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title",
                "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no defaults, so a missing id or title throws missingProperty instead of building
    // the object. If both are missing, id is the one reported.
    return MovieRelationTypeEntity(
        id = id ?: throw Util.missingProperty("id",
        "id", reader),
        title = title ?: throw Util.missingProperty("title",
        "title", reader))
  }

  override fun toJson(writer: JsonWriter, value_: MovieRelationTypeEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
