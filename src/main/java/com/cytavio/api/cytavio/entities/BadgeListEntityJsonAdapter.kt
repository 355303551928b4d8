/*
 * Converts BadgeListEntity to and from a JSON object with the keys list, hasMore and count.
 * fromJson collects recognised keys into locals and clears one mask bit for each. When all three
 * keys were present it builds the object directly; otherwise a reflectively found
 * default-arguments constructor, cached in constructorRef, fills gaps with emptyList(), false or
 * 0. Each list element passes through the BadgeEntity adapter obtained from Moshi. toJson writes
 * all three keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BadgeListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeListEntity>() {

    /**
     * The positions of these keys set the selectName indices, which the branches and mask bits in
     * fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")

    private val listOfBadgeEntityAdapter: JsonAdapter<List<BadgeEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BadgeEntity::class.java
        ), emptySet(), "list"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "hasMore"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "count"
    )

    /**
     * The reflective constructor stays null until a read misses a key, then is kept for reuse.
     */
    @Volatile
    private var constructorRef: Constructor<BadgeListEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BadgeListEntity)"
    }

    override fun fromJson(reader: JsonReader): BadgeListEntity? {
        var list: List<BadgeEntity>? = null
        var hasMore = false
        var count = 0
        // Bits 0, 1 and 2 mark list, hasMore and count as unread; each is cleared once its key has
        // been parsed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys the adapter does not know are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null list throws; the emptyList() default applies only when the
                    // key is absent.
                    list = listOfBadgeEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0XFFFFFFFE.toInt()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMore",
                        "hasMore", reader
                    )
                    mask0 = mask0 and 0XFFFFFFFD.toInt()
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count", "count",
                        reader
                    )
                    mask0 = mask0 and 0XFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"hasMore":true,"count":5} leaves bit 0 set, so mask0 ends as 0xFFFFFFFE, and
        // list becomes emptyList() through the reflective path.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BadgeListEntity(
                list!!, hasMore, count
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BadgeListEntity> = this.constructorRef
                ?: BadgeListEntity::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                list, hasMore, count, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BadgeListEntity?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Keys are written under the same names that options reads, so the output round-trips
        // through the direct constructor.
        writer.name("list")
        listOfBadgeEntityAdapter.toJson(writer, value.list)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
