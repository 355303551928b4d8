/*
 * Converts NewsListEntity to and from JSON objects keyed list, hasMore and count, using one child
 * adapter per property. Reading tracks in a three-bit mask which keys appeared. When all three
 * did, it calls the primary constructor; otherwise it caches and invokes the defaults constructor
 * so absent properties take their declared values. Because every property has a default, an empty
 * object yields an empty list, false and 0.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor


import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class NewsListEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsListEntity>() {
    /**
     * selectName returns 0, 1 and 2 for these keys in this order, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")

    private val listOfNewsEntityAdapter: JsonAdapter<List<NewsEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewsEntity::class.java),
            emptySet(),
            "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<NewsListEntity>? = null

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(NewsListEntity)") }
    }

    override fun fromJson(reader: JsonReader): NewsListEntity? {
        // Starting these at false and 0 rather than null lets them fill the defaults constructor's
        // boolean and int parameters when their keys are absent, since reflection cannot unbox
        // null into a primitive.
        var hasMore: Boolean? = false
        var count: Int? = 0
        reader.beginObject()
        var list: List<NewsEntity>? = null
        // Bits cleared as keys are read: list 0x1, hasMore 0x2, count 0x4.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three keys throws, because none of the properties
                    // is nullable.
                    list = listOfNewsEntityAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    hasMore =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore",
                            reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    count =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xfffffff8.toInt()) {
            return NewsListEntity(list!!, hasMore!!, count!!)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<NewsListEntity> =
            this.constructorRef ?: NewsListEntity::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"list": []} leaves mask 0xfffffffe, so bits 0x2 and 0x4 tell the constructor
        // to replace hasMore and count with false and 0.
        return localConstructor.newInstance(list, hasMore, count, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: NewsListEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all three keys on every call, in the same order the options table reads them.
        writer.beginObject()
        writer.name("list")
        this.listOfNewsEntityAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        this.booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
