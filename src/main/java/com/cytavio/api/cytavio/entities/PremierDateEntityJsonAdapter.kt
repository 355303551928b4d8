/*
 * Converts PremierDateEntity to and from JSON with the keys distributorData and premier_date.
 * fromJson rejects a null distributor list but accepts null for the date pair, and it records in a
 * bit mask only whether the list was seen. When the list is missing, the Kotlin defaults
 * constructor supplies an empty list; that constructor is looked up reflectively once and cached
 * in constructorRef. Both nested values are converted by adapters resolved from the Moshi instance
 * for List<DistributorEntity> and Pair<Date, String>.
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

class PremierDateEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PremierDateEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "distributorData",
            "premier_date"
            )

    private val listOfDistributorEntityAdapter: JsonAdapter<List<DistributorEntity>> = moshi.adapter(
            Types.newParameterizedType(
                        MutableList::class.java, DistributorEntity::class.java
                        ), emptySet(), "distributors"
            )

    private val nullablePairOfDateStringAdapter: JsonAdapter<Pair<Date, String>?> = moshi.adapter(
            Types.newParameterizedType(
                        Pair::class.java, Date::class.java, String::class.java
                        ), emptySet(), "date"
            )

    @Volatile private var constructorRef: Constructor<PremierDateEntity>? = null

    override fun fromJson(reader: JsonReader): PremierDateEntity {
        reader.beginObject()
        var distributors: List<DistributorEntity>? = null
        var pair: Pair<Date, String>? = null
        // Only bit 0, for distributors, is ever cleared; date has no default, so its value is
        // always passed on as read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // distributors is not null safe
                    distributors = listOfDistributorEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "distributors",
                                    "distributorData", reader
                            )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // There is no null check here: a JSON null or an absent key leaves pair null,
                    // which the nullable date property accepts.
                    pair = nullablePairOfDateStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The distributors value was read, so its default is not needed
        return if (mask == (-1 shl 1)) {
            PremierDateEntity(distributors as List<DistributorEntity>, pair)
        } else {
            // Example: with no distributorData key, mask stays -1 and distributors is null. Bit 0
            // then tells the defaults constructor to use an empty list, while the pair is passed
            // through unchanged.
            val localConstructor: Constructor<PremierDateEntity> = this.constructorRef
                    ?: PremierDateEntity::class.java.getDeclaredConstructor(
                    MutableList::class.java, // distributors
                    Pair::class.java, // date
                    Int::class.javaPrimitiveType, // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                    distributors, pair, mask, null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PremierDateEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distributorData")
        listOfDistributorEntityAdapter.toJson(writer, value_.distributors)
        writer.name("premier_date")
        nullablePairOfDateStringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    /**
     * The capacity of 39 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(PremierDateEntity)") }
}
