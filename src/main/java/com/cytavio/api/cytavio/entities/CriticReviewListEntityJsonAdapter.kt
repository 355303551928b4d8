/*
 * Converts between a JSON object and CriticReviewListEntity, with the review list going through a
 * Moshi list adapter whose elements use the CriticReviewEntity adapter. fromJson follows the same
 * mask scheme as CriticReviewEntityJsonAdapter. All four properties have defaults, so any may be
 * missing, and only a body with every key present uses the plain constructor. toJson writes the
 * four keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CriticReviewListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CriticReviewListEntity>() {
    /**
     * Indexes 0 to 3 from selectName follow this key order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count", "counters")

    private val listOfCriticReviewEntityAdapter: JsonAdapter<List<CriticReviewEntity>> = moshi.adapter<List<CriticReviewEntity>>(Types.newParameterizedType(List::class.java, CriticReviewEntity::class.java), emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "count")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "counters")

    @Volatile
    private var constructorRef: Constructor<CriticReviewListEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CriticReviewListEntity)"
    }

    override fun fromJson(reader: JsonReader): CriticReviewListEntity {
        // A cleared bit marks a parameter that was read and must not take its default
        var mask = -1
        var list: List<CriticReviewEntity>? = null
        // hasMore and count start as false and 0 so they can be passed to the constructor even
        // when absent; the still-set mask bit then makes it use the declared defaults, which are
        // the same values.
        var hasMore = false
        var count = 0
        var counters: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped whole; a repeated key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfCriticReviewEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    counters = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("counters", "counters", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning all four keys were read. Example:
        // {"list":[],"count":3} leaves mask at -6, so the defaults constructor supplies hasMore
        // false and an empty counters map.
        if (mask == -16) {
            return CriticReviewListEntity(list as List<CriticReviewEntity>, hasMore, count, counters as Map<String, String>)
        }
        // Looked up once and cached; its parameter types must match the data class's parameters
        // followed by the mask int and the marker.
        val constructorRef = this.constructorRef
                ?: CriticReviewListEntity::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE, Map::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // list and counters are null here when absent, and their set bits make the constructor
        // substitute emptyList() and emptyMap().
        return constructorRef.newInstance(list, hasMore, count, counters, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CriticReviewListEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfCriticReviewEntityAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("counters")
        mapOfStringStringAdapter.toJson(writer, value_.counters)
        writer.endObject()
    }
}
