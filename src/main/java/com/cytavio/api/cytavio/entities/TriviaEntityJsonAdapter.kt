/*
 * Reads and writes TriviaEntity as a JSON object with the keys type, type_title, section and
 * content. fromJson records in a bitmask which keys appeared. If all four did, it calls the plain
 * constructor. Otherwise it passes the mask to the Kotlin defaults constructor, found by
 * reflection and cached, so absent keys take their defaults. A JSON null for any key still throws,
 * because none of the fields is nullable.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TriviaEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TriviaEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "type_title", "section", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Caches the reflective constructor lookup. It is volatile so that a lookup made on one thread
   * is visible to the others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TriviaEntity>? = null

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TriviaEntity)") }

  override fun fromJson(reader: JsonReader): TriviaEntity {
    reader.beginObject()
    var type: String? = null
    var localizedType: String? = null
    var section: String? = null
    var content: String? = null
    // Starts with all bits set. Each key that is read clears its own bit, from bit 0 for type
    // through bit 3 for content. A bit left set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            localizedType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedType", "type_title", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
            section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
        3 -> {
            content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    // This is equal only when bits 0 to 3 are all cleared, that is, when every key was present, so
    // the casts cannot meet a null.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TriviaEntity(
          type = type as String,
          localizedType = localizedType as String,
          section = section as String,
          content = content as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        TriviaEntity::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Example: input with only content gives mask 0xfffffff7. Bits 0 to 2 stay set, so type,
    // localizedType and section become empty strings, and the null locals passed for them are
    // ignored.
    return localConstructor.newInstance(
        type,
        localizedType,
        section,
        content,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TriviaEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("type_title")
    stringAdapter.toJson(writer, value_.localizedType)
    writer.name("section")
    stringAdapter.toJson(writer, value_.section)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
