/*
 * Moshi adapter that reads and writes FlagImageEntity as a JSON object with keys image and id.
 * fromJson matches each key against options and records in a bitmask which fields arrived. If a
 * field is absent, it builds the entity through a defaults-taking constructor found by reflection.
 * Otherwise it uses the plain constructor. toJson writes image and then id.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class FlagImageEntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<FlagImageEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "image")

  @Volatile
  private var constructorRef: Constructor<FlagImageEntity>? = null

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(FlagImageEntity)")
  }

  override fun fromJson(reader: JsonReader): FlagImageEntity {
    reader.beginObject()
    var image0: String? = null
    var id0: String? = null
    // All bits set means every parameter still wants its default, and each field that is read
    // clears its own bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both fields were read and neither needs a default.
    return if (mask0 == -4) {
      FlagImageEntity(
        image = image0 as kotlin.String,
        id = id0 as kotlin.String
      )
    } else {
      // The reflective lookup runs once and the cached constructor is reused afterwards.
      val localConstructor = constructorRef ?: FlagImageEntity::class.java.getDeclaredConstructor(
          kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Bits still set in the mask tell the constructor which arguments to replace with defaults.
      // For example, if only image is present the mask is -2, so id becomes empty.
      localConstructor.newInstance(image0, id0, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FlagImageEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
