/*
 * Converts between JSON objects with the members list, hasMore and count and UserListEntity.
 * fromJson records in a bitmask which members appeared. It then calls the primary constructor when
 * all three did, or otherwise a reflected and cached defaults constructor, so that absent members
 * take their declared defaults. toJson writes all three members in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `JsonAdapter` for [UserListEntity].
 */
public class UserListEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserListEntity>() {
  /**
   * Each name's position is the index selectName returns, which must match the when branches 0 to
   * 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")

  private val listOfUserEntityAdapter: JsonAdapter<List<UserEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserEntity::class.java),
      emptySet(), "list")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  @Volatile
  private var constructorRef: Constructor<UserListEntity>? = null

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("UserListEntity").append(')') }

  override fun fromJson(reader: JsonReader): UserListEntity {
    var list: List<UserEntity>? = null
    // hasMore and count start non-null because newInstance must unbox them into primitive
    // parameters, even when their mask bit selects the default.
    var hasMore: Boolean? = false
    var count: Int? = 0
    // Bits 0, 1 and 2 clear when list, hasMore and count are read. Reading only list and count
    // leaves 0xfffffffa, so bit 1 makes the defaults constructor use the default hasMore.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = listOfUserEntityAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
              "hasMore", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name is consumed before its value
          // is skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all three low bits are cleared; a repeated member overwrites the earlier
    // value without affecting this test.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are non-null, actual call to primary constructor.
      @Suppress("UNCHECKED_CAST")
      return UserListEntity(
        list = list as List<UserEntity>,
        hasMore = hasMore!!,
        count = count!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (the arguments array may be padded)
      val localConstructor: Constructor<UserListEntity> = this.constructorRef ?:
          UserListEntity::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        list,
        hasMore,
        count,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserListEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfUserEntityAdapter.toJson(writer, value_.list)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
