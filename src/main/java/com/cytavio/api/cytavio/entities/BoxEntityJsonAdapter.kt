/*
 * Reads and writes BoxEntity as a JSON object through Moshi, passing each property's value to a
 * typed adapter looked up once when this adapter is built. fromJson matches keys against a fixed
 * option table, keeps each value in a local, and clears one bit of a mask for each key it sees.
 * When every key was present it calls the constructor directly; otherwise it calls a reflective
 * constructor that receives the mask, so the class's own defaults fill the missing properties.
 * toJson writes all twelve keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BoxEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BoxEntity>() {
  /**
   * Key order here fixes the index selectName returns: index i is handled by branch i and clears
   * bit i of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audience", "budget", "is3D", "isIMAX", "box_ru",
      "box_ua", "box_usa", "box_world", "budget_currency", "mkrf", "mpaa", "tvpg")

  /**
   * Nullable and non-null properties use separate adapter fields; for the non-null ones, fromJson
   * below turns a JSON null into an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "audience")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "budget")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "is3D")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "budgetCurrency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mkrfRating")

  @Volatile
  private var constructorRef: Constructor<BoxEntity>? = null

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(BoxEntity)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BoxEntity").append(')') }

  override fun fromJson(reader: JsonReader): BoxEntity {
    // -1 has all bits set, so every property starts as missing; the twelve keys use bits 0 to 11.
    var mask0 = -1
    reader.beginObject()
    var audience: Int? = null
    var budget: Long? = null
    var is3D: Boolean? = false
    var isIMAX: Boolean? = false
    var ruValue: Long? = null
    var uaValue: Long? = null
    var usaValue: Long? = null
    var worldValue: Long? = null
    var budgetCurrency: String? = null
    var mkrfRating: String? = null
    var mpaaRating: String? = null
    var tvpgRating: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the input are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          audience = nullableIntAdapter.fromJson(reader)
          // 0xfffffffe clears only bit 0; a repeated key overwrites the earlier value and clears
          // the same bit again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          budget = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null for a non-null property is an error, unlike a missing key, which
          // falls back to the default.
          is3D = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is3D", "is3D",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isIMAX = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIMAX", "isIMAX",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          ruValue = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          uaValue = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          usaValue = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          worldValue = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          budgetCurrency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          mkrfRating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mkrfRating",
              "mkrf", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          mpaaRating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mpaaRating",
              "mpaa", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          tvpgRating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tvpgRating",
              "tvpg", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 has bits 0 to 11 cleared, so this holds only when all twelve keys appeared. If
    // only "mpaa" is missing, bit 10 stays set, the mask is 0xfffff400, and the reflective path
    // below is taken.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BoxEntity(  
        audience = audience,
        budget = budget,
        is3D = is3D as Boolean,
        isIMAX = isIMAX as Boolean,
        ruValue = ruValue,
        uaValue = uaValue,
        usaValue = usaValue,
        worldValue = worldValue,
        budgetCurrency = budgetCurrency,
        mkrfRating = mkrfRating as String,
        mpaaRating = mpaaRating as String,
        tvpgRating = tvpgRating as String)
    }

    // The looked-up constructor takes the twelve properties, an Int mask and a marker argument;
    // each set mask bit makes Kotlin use that property's declared default instead of the value
    // passed, which is why a still-null mkrfRating can be passed here.
    val localConstructor: Constructor<BoxEntity> = this.constructorRef ?:
        BoxEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaObjectType,
        Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(  
      audience,
      budget,
      is3D,
      isIMAX,
      ruValue,
      uaValue,
      usaValue,
      worldValue,
      budgetCurrency,
      mkrfRating,
      mpaaRating,
      tvpgRating,
      mask0,
      null)
  }

  override fun toJson(writer: JsonWriter, value_: BoxEntity?) {
    if (value_ == null) {
      // A null entity is refused here; wrapping this adapter with nullSafe() is how a JSON null
      // gets written instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audience")
    // A null in a nullable property reaches the writer as null; whether its key then appears
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.audience)
    writer.name("budget")
    nullableLongAdapter.toJson(writer, value_.budget)
    writer.name("is3D")
    booleanAdapter.toJson(writer, value_.is3D)
    writer.name("isIMAX")
    booleanAdapter.toJson(writer, value_.isIMAX)
    writer.name("box_ru")
    nullableLongAdapter.toJson(writer, value_.ruValue)
    writer.name("box_ua")
    nullableLongAdapter.toJson(writer, value_.uaValue)
    writer.name("box_usa")
    nullableLongAdapter.toJson(writer, value_.usaValue)
    writer.name("box_world")
    nullableLongAdapter.toJson(writer, value_.worldValue)
    writer.name("budget_currency")
    nullableStringAdapter.toJson(writer, value_.budgetCurrency)
    writer.name("mkrf")
    stringAdapter.toJson(writer, value_.mkrfRating)
    writer.name("mpaa")
    stringAdapter.toJson(writer, value_.mpaaRating)
    writer.name("tvpg")
    stringAdapter.toJson(writer, value_.tvpgRating)
    writer.endObject()
  }
}
