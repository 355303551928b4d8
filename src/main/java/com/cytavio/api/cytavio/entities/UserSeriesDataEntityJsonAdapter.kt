/*
 * Converts between JSON objects and UserSeriesDataEntity, mapping episodes_checked,
 * episodes_checked_num, episodes_for_check and season_rating to their properties and subscribe to
 * itself. fromJson fills local variables and a bitmask of which members appeared. When all five
 * did, it calls the primary constructor; otherwise it calls the defaults constructor, which is
 * reflected and then cached in constructorRef, so omitted members get 0 or an empty map. toJson
 * writes all five members in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserSeriesDataEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSeriesDataEntity>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("episodes_checked", "episodes_checked_num", "episodes_for_check",
      "season_rating", "subscribe")

  /**
   * One int adapter serves checkedPercent, checkedCount and toCheckCount; the name passed only
   * labels lookup errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "checkedPercent")

  /**
   * Type arguments must be reference types, so Int is given as its boxed class here.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "seasonRating")

  /**
   * With Any values, subscribe holds whatever Moshi's default object decoding yields, such as
   * nested maps, lists, strings, booleans or Double numbers.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "subscribe")

  @Volatile
  private var constructorRef: Constructor<UserSeriesDataEntity>? = null

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("UserSeriesDataEntity").append(')') }

  override fun fromJson(reader: JsonReader): UserSeriesDataEntity {
    // The Int counters start at 0, not null, because newInstance must unbox them into primitive
    // parameters even when their mask bit says to use the default; the maps may stay null.
    var checkedPercent: Int? = 0
    var checkedCount: Int? = 0
    var toCheckCount: Int? = 0
    var seasonRating: Map<String, Int>? = null
    var subscribe: Map<String, Any>? = null
    // Bits 0 to 4 are cleared as the five members are read. For {"episodes_checked": 40} only bit
    // 0 clears, giving 0xfffffffe, so the defaults constructor sets the other counters to 0 and
    // both maps to empty.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          checkedPercent = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("checkedPercent", "episodes_checked", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          checkedCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("checkedCount", "episodes_checked_num", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          toCheckCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("toCheckCount", "episodes_for_check", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          seasonRating = mapOfStringIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("seasonRating", "season_rating", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subscribe = mapOfStringAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subscribe", "subscribe", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has exactly the low five bits cleared, so this branch runs only when every member
    // appeared.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are non-null, actual call to primary constructor.
      @Suppress("UNCHECKED_CAST")
      return UserSeriesDataEntity(
        checkedPercent = checkedPercent!!,
        checkedCount = checkedCount!!,
        toCheckCount = toCheckCount!!,
        seasonRating = seasonRating as Map<String, Int>,
        subscribe = subscribe as Map<String, Any>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (the arguments array may be padded)
      val localConstructor: Constructor<UserSeriesDataEntity> = this.constructorRef ?:
          UserSeriesDataEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Map::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        checkedPercent,
        checkedCount,
        toCheckCount,
        seasonRating,
        subscribe,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserSeriesDataEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episodes_checked")
    intAdapter.toJson(writer, value_.checkedPercent)
    writer.name("episodes_checked_num")
    intAdapter.toJson(writer, value_.checkedCount)
    writer.name("episodes_for_check")
    intAdapter.toJson(writer, value_.toCheckCount)
    writer.name("season_rating")
    mapOfStringIntAdapter.toJson(writer, value_.seasonRating)
    writer.name("subscribe")
    mapOfStringAnyAdapter.toJson(writer, value_.subscribe)
    writer.endObject()
  }
}
