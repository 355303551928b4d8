/*
 * Converts CheckEpisodesResultEntity to and from JSON with Moshi, using the same mask scheme as
 * the BoxEntity adapter. Each of the two keys clears one mask bit, and any missing key sends
 * construction through a reflective constructor that applies the class defaults.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CheckEpisodesResultEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckEpisodesResultEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("percent", "user")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "checkedPercent")

  private val userDataEntityAdapter: JsonAdapter<UserDataEntity> =
      moshi.adapter(UserDataEntity::class.java, emptySet(), "userData")

  @Volatile
  private var constructorRef: Constructor<CheckEpisodesResultEntity>? = null

  /**
   * 47 is the exact length of "GeneratedJsonAdapter(CheckEpisodesResultEntity)".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CheckEpisodesResultEntity").append(')') }

  override fun fromJson(reader: JsonReader): CheckEpisodesResultEntity {
    var mask0 = -1
    reader.beginObject()
    // This initial 0 is passed on only when the key is missing, and then bit 0 stays set, so the
    // class default applies in its place.
    var checkedPercent: Int? = 0
    var userData: UserDataEntity? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for either key throws instead of falling back to the default.
          checkedPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkedPercent",
              "percent", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userData = userDataEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userData",
              "user", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. With only "percent" present the mask is
    // 0xfffffffe, so the reflective constructor runs and builds the default UserDataEntity().
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CheckEpisodesResultEntity(  
        checkedPercent = checkedPercent as Int,
        userData = userData as UserDataEntity)
    }

    val localConstructor: Constructor<CheckEpisodesResultEntity> = this.constructorRef ?:
        CheckEpisodesResultEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        UserDataEntity::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // userData may still be null here; its set mask bit makes the constructor ignore it.
    return localConstructor.newInstance(  
      checkedPercent,
      userData,
      mask0,
      null)
  }

  override fun toJson(writer: JsonWriter, value_: CheckEpisodesResultEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percent")
    intAdapter.toJson(writer, value_.checkedPercent)
    writer.name("user")
    userDataEntityAdapter.toJson(writer, value_.userData)
    writer.endObject()
  }
}
