/*
 * Converts between JSON objects with the members done, future, never and now and
 * UserStatusCounterEntity. fromJson reads each member through one shared int adapter and clears
 * one bit per member in a mask. With all four present it calls the primary constructor; otherwise
 * it calls a reflected, cached defaults constructor that sets missing counters to 0. toJson writes
 * all four counters in order and throws for null.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserStatusCounterEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStatusCounterEntity>() {
  /**
   * Positions here are the indices 0 to 3 matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("done", "future", "never", "now")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "done")

  @Volatile
  private var constructorRef: Constructor<UserStatusCounterEntity>? = null

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("UserStatusCounterEntity").append(')') }

  override fun fromJson(reader: JsonReader): UserStatusCounterEntity {
    // Counters start at 0 so newInstance can unbox them into the primitive parameters of the
    // defaults constructor.
    var done: Int? = 0
    var future: Int? = 0
    var never: Int? = 0
    var now: Int? = 0
    // Bits 0 to 3 track done, future, never and now. JSON {"done": 2, "now": 1} clears bits 0 and
    // 3, giving 0xfffffff6, so future and never fall back to 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a counter is rejected with the exception from Util.unexpectedNull
          // rather than replaced by the default.
          done = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          future = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("future", "future",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          never = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("never", "never", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          now = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("now", "now", reader)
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
    // Matches only when all four low bits are cleared.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are non-null, actual call to primary constructor.
      return UserStatusCounterEntity(
        done = done!!,
        future = future!!,
        never = never!!,
        now = now!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (the arguments array may be padded)
      val localConstructor: Constructor<UserStatusCounterEntity> = this.constructorRef ?:
          UserStatusCounterEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        done,
        future,
        never,
        now,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserStatusCounterEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("done")
    intAdapter.toJson(writer, value_.done)
    writer.name("future")
    intAdapter.toJson(writer, value_.future)
    writer.name("never")
    intAdapter.toJson(writer, value_.never)
    writer.name("now")
    intAdapter.toJson(writer, value_.now)
    writer.endObject()
  }
}
