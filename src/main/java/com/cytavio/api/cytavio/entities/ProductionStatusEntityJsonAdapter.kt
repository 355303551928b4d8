/*
 * Converts ProductionStatusEntity to and from JSON keyed "id", "title" and "next_date". One String
 * adapter serves both id and title, and an adapter from Moshi handles the nullable Pair<Date,
 * String>. fromJson records present keys in mask0. It builds the result through the primary
 * constructor only when all three keys appeared; otherwise it uses a cached reflective constructor
 * that fills absent properties with defaults. toJson writes all three keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class ProductionStatusEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductionStatusEntity>() {
    /**
     * The positions map to the when branches: 0 id, 1 title, 2 next_date; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "next_date")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Moshi must be able to provide an adapter for Pair<Date, String>. That lookup happens once,
     * when this adapter is constructed.
     */
    private val nullablePairOfDateStringAdapter: JsonAdapter<Pair<Date, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Pair::class.java, Date::class.java, String::class.java),
            emptySet(),
            "nextDate",
        )

    /**
     * Volatile shares the cached constructor across threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductionStatusEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProductionStatusEntity)"

    override fun fromJson(reader: JsonReader): ProductionStatusEntity {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var nextDate: Pair<Date, String>? = null
        // Bits 1, 2 and 4 stand for id, title and nextDate. A bit left set means that property was
        // absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    // An explicit null title is rejected, but an absent title falls back to its
                    // default.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // No null check is needed because nextDate is nullable. An explicit JSON null
                    // still clears bit 4, so it counts as present.
                    nextDate = this.nullablePairOfDateStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 means all three bits were cleared. For example, {"id":"a"} leaves -1 & ~1 = -2, so
        // the reflective constructor supplies the defaults for title and nextDate.
        if (mask0 == -8) {
            return ProductionStatusEntity(
                id = id!!,
                title = title!!,
                nextDate = nextDate,
            )
        } else {
            // The parameters are String, String and Pair, followed by the int mask and the marker
            // type.
            val localConstructor: Constructor<ProductionStatusEntity> =
                this.constructorRef ?: ProductionStatusEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Pair::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. Any null id or title passed here is
            // replaced by its default because its mask bit is still set.
            return localConstructor.newInstance(
                id,
                title,
                nextDate,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductionStatusEntity?,
    ) {
        @Suppress("NAME_SHADOWING")
        if (value_ == null) {
            // Writing a null value requires wrapping this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("next_date")
        this.nullablePairOfDateStringAdapter.toJson(writer, value_.nextDate)
        writer.endObject()
    }
}
