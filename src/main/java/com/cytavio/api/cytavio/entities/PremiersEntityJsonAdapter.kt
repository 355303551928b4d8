/*
 * Converts PremiersEntity to and from a JSON object with eight optional keys. Reading walks the
 * object once, matches each name against a fixed option table and hands the value to one shared
 * PremierDateEntity adapter. Writing emits all eight keys in that same order. Unknown keys are
 * skipped, and keys absent from the input leave their field null.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PremiersEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiersEntity>() {
  /**
   * The position of each name here is the index that selectName returns, so this list must stay in
   * step with the branches of fromJson; for example "world" is index 3 and fills worldDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ru",
      "ua", "usa", "world", "digital", "digital_en", "ussr", "rerelease_ru")

  /**
   * All eight properties share the PremierDateEntity type, so one adapter, obtained once at
   * construction, serves each of them.
   */
  private val nullablePremierDateEntityAdapter: JsonAdapter<PremierDateEntity?> =
      moshi.adapter(PremierDateEntity::class.java, emptySet(), "ruDate")

  /**
   * The capacity 36 equals the length of the built text: 21 for the prefix, 14 for the class name
   * and 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PremiersEntity").append(')') }

  public override fun fromJson(reader: JsonReader): PremiersEntity {
    var ruDate: PremierDateEntity? = null
    var uaDate: PremierDateEntity? = null
    var usDate: PremierDateEntity? = null
    var worldDate: PremierDateEntity? = null
    var digitalDate: PremierDateEntity? = null
    var digitalEnDate: PremierDateEntity? = null
    var ussrDate: PremierDateEntity? = null
    var reReleaseRuDate: PremierDateEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> ruDate = nullablePremierDateEntityAdapter.fromJson(reader)
        1 -> uaDate = nullablePremierDateEntityAdapter.fromJson(reader)
        2 -> usDate = nullablePremierDateEntityAdapter.fromJson(reader)
        3 -> worldDate = nullablePremierDateEntityAdapter.fromJson(reader)
        4 -> digitalDate = nullablePremierDateEntityAdapter.fromJson(reader)
        5 -> digitalEnDate = nullablePremierDateEntityAdapter.fromJson(reader)
        6 -> ussrDate = nullablePremierDateEntityAdapter.fromJson(reader)
        7 -> reReleaseRuDate = nullablePremierDateEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremiersEntity(
        ruDate = ruDate,
        uaDate = uaDate,
        usDate = usDate,
        worldDate = worldDate,
        digitalDate = digitalDate,
        digitalEnDate = digitalEnDate,
        ussrDate = ussrDate,
        reReleaseRuDate = reReleaseRuDate,
    )
  }

  /**
   * Rejects a null value instead of writing JSON null, and writes every key even when its date is
   * null, leaving that null to the nested adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: PremiersEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ru")
    nullablePremierDateEntityAdapter.toJson(writer, value_.ruDate)
    writer.name("ua")
    nullablePremierDateEntityAdapter.toJson(writer, value_.uaDate)
    writer.name("usa")
    nullablePremierDateEntityAdapter.toJson(writer, value_.usDate)
    writer.name("world")
    nullablePremierDateEntityAdapter.toJson(writer, value_.worldDate)
    writer.name("digital")
    nullablePremierDateEntityAdapter.toJson(writer, value_.digitalDate)
    writer.name("digital_en")
    nullablePremierDateEntityAdapter.toJson(writer, value_.digitalEnDate)
    writer.name("ussr")
    nullablePremierDateEntityAdapter.toJson(writer, value_.ussrDate)
    writer.name("rerelease_ru")
    nullablePremierDateEntityAdapter.toJson(writer, value_.reReleaseRuDate)
    writer.endObject()
  }
}
