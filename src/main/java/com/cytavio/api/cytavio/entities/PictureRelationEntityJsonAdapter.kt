/*
 * Converts PictureRelationEntity to and from a JSON object whose keys are obj_id, obj_type, name
 * and name_orig. Reading walks the object once and matches each key against a prebuilt options
 * table. It then hands the value to a Long or String adapter taken from the Moshi instance;
 * unknown keys are skipped and absent keys leave the field null. Writing emits the four keys in a
 * fixed order, using the same two adapters.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PictureRelationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PictureRelationEntity>() {

    /**
     * Each key's position here is the index selectName returns, so this order must stay in step
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "obj_id", "obj_type", "name", "name_orig"
            )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType, emptySet(), "objId"
            )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "objType"
            )

    override fun fromJson(reader: JsonReader): PictureRelationEntity {
        reader.beginObject()
        var objId: Long? = null
        var objType: String? = null
        var name: String? = null
        var originalName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> objId = nullableLongAdapter.fromJson(reader)
                1 -> objType = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> originalName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PictureRelationEntity(objId, objType, name, originalName)
    }

    override fun toJson(writer: JsonWriter, value_: PictureRelationEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("obj_id")
        nullableLongAdapter.toJson(writer, value_.objId)
        writer.name("obj_type")
        nullableStringAdapter.toJson(writer, value_.objType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("name_orig")
        nullableStringAdapter.toJson(writer, value_.originalName)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(PictureRelationEntity)") }
    }
}
