/*
 * Converts RelationEntity to and from JSON with the keys name, rel_id, rel_type and name_orig. One
 * String adapter serves the three strings and an Int adapter serves the id. fromJson reads keys in
 * any order, skips unknown ones, rejects explicit nulls, and records in mask0 which defaulted
 * properties appeared. Because id has no default, it gets no mask bit, and if it is missing,
 * missingProperty throws on either construction path. toJson writes all four keys in a fixed
 * order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class RelationEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelationEntity>() {
    /**
     * The indexes map to the branches: 0 name, 1 rel_id, 2 rel_type, 3 name_orig.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "rel_id", "rel_type", "name_orig")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<RelationEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RelationEntity)"

    override fun fromJson(reader: JsonReader): RelationEntity {
        reader.beginObject()
        var name: String? = null
        var id: Int? = null
        var type: String? = null
        var originalName: String? = null
        // Bits 1, 4 and 8 track name, type and originalName. Bit 2 sits at id's parameter position
        // but is never cleared, because id has no default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // The mask is not touched here: id is required, and its presence is checked
                    // through the null value of id instead.
                    id = this.intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "rel_id", reader)
                    }
                }
                2 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "rel_type", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    originalName = this.stringAdapter.fromJson(reader)
                    if (originalName == null) {
                        throw Util.unexpectedNull("originalName", "name_orig", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -14 means bits 1, 4 and 8 are cleared while bit 2 stays set. With all four keys present,
        // -1 & ~1 & ~4 & ~8 = -14.
        if (mask0 == -14) {
            @Suppress("UNCHECKED_CAST")
            return RelationEntity(
                name = name!!,
                id = id ?: throw Util.missingProperty("id", "rel_id", reader),
                type = type!!,
                originalName = originalName!!,
            )
        } else {
            // The parameters are name, primitive int id, type and originalName, followed by the
            // int mask and the marker type. The constructor is cached in constructorRef after the
            // first lookup.
            val localConstructor: Constructor<RelationEntity> =
                this.constructorRef ?: RelationEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                name,
                id ?: throw Util.missingProperty("id", "rel_id", reader),
                type,
                originalName,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RelationEntity?,
    ) {
        @Suppress("NAME_SHADOWING")
        if (value_ == null) {
            // Writing a null value requires wrapping this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("rel_id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("rel_type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("name_orig")
        this.stringAdapter.toJson(writer, value_.originalName)
        writer.endObject()
    }
}
