/*
 * Reads and writes CollectionListEntity JSON with Moshi's streaming API. No field has a default,
 * so fromJson needs no mask or reflective constructor. It collects the three values and then
 * throws if any is absent. The nested list goes through a parameterized List<CollectionEntity>
 * adapter taken from the same Moshi instance.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class CollectionListEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionListEntity>() {
  /**
   * selectName returns indices 0 to 2 in this order, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfCollectionEntityAdapter:
      JsonAdapter<List<CollectionEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CollectionEntity::class.java), emptySet(), "list")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CollectionListEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionListEntity {
    var id: Int? = null
    var name: String? = null
    var list: List<CollectionEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here with unexpectedNull, while a key left out entirely is
        // caught after the loop with missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        2 -> list = listOfCollectionEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("list", "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so the keys may come in any order; a duplicated
    // key keeps its last value.
    return CollectionListEntity(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  /**
   * Null input throws; callers needing null support wrap the adapter with nullSafe(), as the
   * message says.
   */
  override fun toJson(writer: JsonWriter, `value`: CollectionListEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("list")
    listOfCollectionEntityAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
