/*
 * Reads a JSON object by skipping every member, because the options list is empty and selectName
 * therefore never matches, then returns a new UserProEntity with its properties at their initial
 * false values. toJson writes an empty object and throws for a null value.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserProEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserProEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("UserProEntity").append(')') }

  override fun fromJson(reader: JsonReader): UserProEntity {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProEntity(
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserProEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
