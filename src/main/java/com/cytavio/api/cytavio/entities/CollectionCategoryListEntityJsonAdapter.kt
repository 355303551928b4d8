/*
 * Converts CollectionCategoryListEntity to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object's keys and hands each known value to a nested list or map adapter from
 * the Moshi instance. It also records in a bit mask which of the three defaulted parameters were
 * present. A fully populated object is built with the normal constructor. Otherwise the Kotlin
 * defaults constructor, looked up once by reflection and cached in constructorRef, fills the
 * absent fields from their declared defaults.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class CollectionCategoryListEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CollectionCategoryListEntity>() {
  /**
   * Key order fixes the indices selectName returns: 0 collections, 1 user, 2 user_future; the when
   * branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collections", "user",
      "user_future")

  private val listOfCollectionListEntityAdapter:
      JsonAdapter<List<CollectionListEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CollectionListEntity::class.java), emptySet(), "collections")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "watchedCount")

  @Volatile
  private var constructorRef: Constructor<CollectionCategoryListEntity>? = null

  /**
   * Capacity 50 equals the result's length: 21 for the prefix, 28 for the class name, 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CollectionCategoryListEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionCategoryListEntity {
    var collections: List<CollectionListEntity>? = null
    var watchedCount: Map<String, String>? = null
    var futureCount: Map<String, String>? = null
    // Starts with every bit set; bit i is cleared when constructor parameter i is read, so a bit
    // still set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected rather than treated as missing; a repeated key
          // overwrites the earlier value and clears the same bit again.
          collections = listOfCollectionListEntityAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("collections", "collections", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          watchedCount = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchedCount", "user", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          futureCount = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("futureCount", "user_future", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, so all three keys were present. Example: input
    // with only "collections" leaves mask0 = 0xfffffffe, the else branch runs, and both maps
    // become emptyMap().
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CollectionCategoryListEntity(
        collections = collections as List<CollectionListEntity>,
        watchedCount = watchedCount as Map<String, String>,
        futureCount = futureCount as Map<String, String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CollectionCategoryListEntity> =
          constructorRef ?:
          CollectionCategoryListEntity::class.java.getDeclaredConstructor(List::class.java,
          Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, so nulls passed
      // for absent fields are ignored; the final null fills the marker parameter.
      return localConstructor.newInstance(
          collections,
          watchedCount,
          futureCount,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every field, defaults included, so reading the output back takes the direct-constructor
   * branch.
   */
  override fun toJson(writer: JsonWriter, `value`: CollectionCategoryListEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collections")
    listOfCollectionListEntityAdapter.toJson(writer, value.collections)
    writer.name("user")
    mapOfStringStringAdapter.toJson(writer, value.watchedCount)
    writer.name("user_future")
    mapOfStringStringAdapter.toJson(writer, value.futureCount)
    writer.endObject()
  }
}
