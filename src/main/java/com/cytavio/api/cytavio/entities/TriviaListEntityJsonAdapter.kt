/*
 * Reads and writes TriviaListEntity as a JSON object with the keys list, hasMore and count,
 * leaving the list elements to the TriviaEntity adapter obtained from Moshi. fromJson tracks which
 * keys are present in a bitmask. If all three appeared, it calls the constructor directly.
 * Otherwise it uses the cached reflective defaults constructor, so omitted keys get an empty list,
 * false or 0.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class TriviaListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TriviaListEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")

  private val listOfTriviaEntityAdapter: JsonAdapter<List<TriviaEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TriviaEntity::class.java), emptySet(),
      "list")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<TriviaListEntity>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(TriviaListEntity)") }

  override fun fromJson(reader: JsonReader): TriviaListEntity {
    // These start non-null because the defaults constructor takes a primitive boolean and int, and
    // reflection cannot pass null to a primitive parameter. The placeholder is ignored whenever
    // the mask marks that parameter's default. list may stay null because its parameter is a
    // reference type.
    var hasMore: Boolean? = false
    var count: Int? = 0
    reader.beginObject()
    var list: List<TriviaEntity>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            list = listOfTriviaEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            hasMore = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> {
            count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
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
    // Reading all three keys clears bits 0 to 2, which leaves exactly 0xfffffff8.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TriviaListEntity(
          list = list as List<TriviaEntity>,
          hasMore = hasMore as Boolean,
          count = count as Int
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        TriviaListEntity::class.java.getDeclaredConstructor(
        List::class.java,
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Example: input holding only list gives mask 0xfffffffe. Bits 1 and 2 stay set, so hasMore
    // becomes false and count becomes 0, and the placeholder values passed for them are ignored.
    return localConstructor.newInstance(
        list,
        hasMore,
        count,
        mask0,
        null
    )
  }

  /**
   * Writes every key, including values equal to their defaults, so reading this output back takes
   * the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: TriviaListEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfTriviaEntityAdapter.toJson(writer, value_.list)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
