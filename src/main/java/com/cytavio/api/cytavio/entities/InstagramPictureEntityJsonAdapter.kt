/*
 * Moshi adapter mapping InstagramPictureEntity to a JSON object with keys id, type and
 * thumbnail_320. fromJson tracks in a bitmask which defaulted fields arrived. id has no default,
 * so it is checked only for being non-null, and it is required on both construction paths. When
 * type or thumbnail_320 is missing, a reflectively found constructor, cached after first use,
 * fills in the defaults. toJson emits all three keys.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class InstagramPictureEntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<InstagramPictureEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "thumbnail_320")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<InstagramPictureEntity>? = null

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(InstagramPictureEntity)")
  }

  override fun fromJson(reader: JsonReader): InstagramPictureEntity {
    reader.beginObject()
    var id0: String? = null
    var type0: String? = null
    var uriString0: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id clears no mask bit because it has no default, so bit 0 stays set.
        0 -> id0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> {
          type0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // The null error names both the Kotlin property uriString and the JSON key
          // thumbnail_320.
          uriString0 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("uriString", "thumbnail_320", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared, meaning both type and thumbnail_320 were read.
    return if (mask0 == -7) {
      InstagramPictureEntity(
        id = id0 ?: throw Util.missingProperty("id", "id", reader),
        type = type0 as kotlin.String,
        uriString = uriString0 as kotlin.String
      )
    } else {
      val localConstructor = constructorRef ?: InstagramPictureEntity::class.java.getDeclaredConstructor(
          kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      // A missing id throws here too. With only id and type present the mask is -3, so uriString
      // defaults to empty.
      localConstructor.newInstance(id0 ?: throw Util.missingProperty("id", "id", reader), type0,
          uriString0, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InstagramPictureEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("thumbnail_320")
    stringAdapter.toJson(writer, value_.uriString)
    writer.endObject()
  }
}
