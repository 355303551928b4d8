/*
 * Reads and writes TrailerTypeInfoEntity as a JSON object with the keys id, title, title_plural
 * and cnt. fromJson matches each key by its position in options and hands the value to the shared
 * string or int adapter. It skips unknown keys and builds the entity only after the object closes.
 * Every field is required, so a JSON null or a missing key ends parsing with an exception.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TrailerTypeInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TrailerTypeInfoEntity>() {
  /**
   * The order of keys here fixes the indexes that selectName returns, and the when branches below
   * depend on them; reordering one without the other mixes up the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "title_plural", "cnt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "cnt")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(TrailerTypeInfoEntity)") }

  override fun fromJson(reader: JsonReader): TrailerTypeInfoEntity {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var titlePlural: String? = null
    var cnt: Int? = null
    while (reader.hasNext()) {
      // selectName gives the index of a known key, or -1 for any other key, so extra fields in the
      // input are skipped instead of failing the parse.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> titlePlural = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titlePlural",
            "title_plural", reader)
        3 -> cnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cnt", "cnt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local at null, which is reported as a missing property
    // rather than as an unexpected null.
    return TrailerTypeInfoEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titlePlural = titlePlural ?: throw Util.missingProperty("titlePlural", "title_plural", reader),
        cnt = cnt ?: throw Util.missingProperty("cnt", "cnt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrailerTypeInfoEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("title_plural")
    stringAdapter.toJson(writer, value_.titlePlural)
    writer.name("cnt")
    intAdapter.toJson(writer, value_.cnt)
    writer.endObject()
  }
}
