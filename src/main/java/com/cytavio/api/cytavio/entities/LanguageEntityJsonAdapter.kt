/*
 * Moshi adapter mapping LanguageEntity to a JSON object with keys id, title and cnt. No property
 * has a default, so fromJson needs no bitmask or reflective constructor. It collects the values
 * and then calls the primary constructor directly. toJson writes id, title and cnt in that order.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LanguageEntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<LanguageEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "cnt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "id")

  /**
   * A boxed Integer adapter is used so that cnt can carry JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(java.lang.Integer::class.java,
      emptySet(), "cnt")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(LanguageEntity)")
  }

  override fun fromJson(reader: JsonReader): LanguageEntity {
    var id0: String? = null
    var title0: String? = null
    var cnt0: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id or title throws unexpectedNull.
        0 -> id0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> title0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // A JSON null here just leaves cnt null.
        2 -> cnt0 = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If id or title is absent from the object, missingProperty is thrown. An absent cnt stays
    // null.
    return LanguageEntity(
        id = id0 ?: throw Util.missingProperty("id", "id", reader),
        title = title0 ?: throw Util.missingProperty("title", "title", reader),
        cnt = cnt0
    )
  }

  override fun toJson(writer: JsonWriter, value_: LanguageEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cnt")
    nullableIntAdapter.toJson(writer, value_.cnt)
    writer.endObject()
  }
}
