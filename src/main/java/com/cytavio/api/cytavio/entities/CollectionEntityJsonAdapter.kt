/*
 * Reads and writes CollectionEntity JSON with Moshi's streaming API. fromJson sends each key to a
 * shared int, string or boolean adapter. It tracks in a bit mask which of the three defaulted
 * parameters (positions 2, 3 and 5) appeared, then checks that id, name and count are present. If
 * every default was overridden, it calls the constructor directly. Otherwise it goes through the
 * Kotlin defaults constructor, found by reflection once and kept in constructorRef. toJson writes
 * all six keys.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class CollectionEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionEntity>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "default_sort_base", "show_order_sort", "cnt", "sequence")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showOrderSort")

  @Volatile
  private var constructorRef: Constructor<CollectionEntity>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CollectionEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionEntity {
    var id: Int? = null
    var name: String? = null
    var defaultSort: String? = null
    // showOrderSort and sequence start non-null because they feed primitive parameters of the
    // reflective constructor, which cannot take null; when their key is absent the mask makes the
    // constructor use true and 0, so this false never reaches the object.
    var showOrderSort: Boolean? = false
    var count: Int? = null
    var sequence: Int? = 0
    // Only bits 2, 3 and 5 are ever cleared; required fields are checked through their null locals
    // instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id, name and count have no default, so they leave the mask untouched and are checked for
        // absence after the loop.
        0 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> {
          defaultSort = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultSort", "default_sort_base", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          showOrderSort = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showOrderSort", "show_order_sort", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> count = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("count", "cnt", reader)
        5 -> {
          sequence = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sequence", "sequence", reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffd3 is -1 with bits 2, 3 and 5 (0x2c) cleared. Example: {"id":1,"name":"A","cnt":3}
    // leaves those bits set, so the else branch builds the entity with defaultSort "",
    // showOrderSort true and sequence 0.
    if (mask0 == 0xffffffd3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CollectionEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        defaultSort = defaultSort as String,
        showOrderSort = showOrderSort!!,
        count = count ?: throw Util.missingProperty("count", "cnt", reader),
        sequence = sequence!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CollectionEntity> =
          constructorRef ?:
          CollectionEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Required fields are checked in argument order, so a missing id is reported before a
      // missing name or count.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          defaultSort,
          showOrderSort,
          count ?: throw Util.missingProperty("count", "cnt", reader),
          sequence,
          mask0,
          null
      )
    }
  }

  /**
   * Emits defaulted fields too, so its output is read back through the direct-constructor branch.
   */
  override fun toJson(writer: JsonWriter, `value`: CollectionEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("default_sort_base")
    stringAdapter.toJson(writer, value.defaultSort)
    writer.name("show_order_sort")
    booleanAdapter.toJson(writer, value.showOrderSort)
    writer.name("cnt")
    intAdapter.toJson(writer, value.count)
    writer.name("sequence")
    intAdapter.toJson(writer, value.sequence)
    writer.endObject()
  }
}
