/*
 * Converts SearchResultListEntity to and from a JSON object with the keys list, hasMore, count and
 * user, passing each value to a Moshi adapter built once in the constructor. Reading matches key
 * names through the options table and records in a bitmask which properties appeared. It then
 * calls either the primary constructor or a reflective default-argument constructor, so that
 * absent keys fall back to the class's defaults. Writing always emits all four keys in that fixed
 * order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchResultListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultListEntity>() {

    /**
     * selectName returns the index of a name in this order, so the when branches 0 to 3 must stay
     * aligned with these names; -1 means the name matched none of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count", "user")

    private val listOfSearchResultEntityAdapter: JsonAdapter<List<SearchResultEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchResultEntity::class.java),
            emptySet(), "list"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val mapOfStringSearchUserDataValueAdapter: JsonAdapter<Map<String, SearchUserDataValue>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, SearchUserDataValue::class.java),
            emptySet(), "user"
        )

    @Volatile
    private var constructorRef: Constructor<SearchResultListEntity>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchResultListEntity)"
    }

    override fun fromJson(reader: JsonReader): SearchResultListEntity {
        var list: List<com.cytavio.api.cytavio.entities.SearchResultEntity>? = null
        var hasMore: Boolean? = false
        var count: Int? = 0
        var user: Map<String, SearchUserDataValue>? = null
        // Starts with all bits set, and each property read clears its own bit (list 1, hasMore 2,
        // count 4, user 8). For example, a body with only list and count gives -1 & ~1 & ~4 = -6,
        // which leaves bits 2 and 8 set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws through unexpectedNull instead of being stored;
                    // only a missing key reaches the default path.
                    list =
                        listOfSearchResultEntityAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "list",
                            "list",
                            reader
                        )
                    mask = mask and (1.inv())
                }
                1 -> {
                    hasMore =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "hasMore",
                            "hasMore",
                            reader
                        )
                    mask = mask and (2.inv())
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "count",
                        "count",
                        reader
                    )
                    mask = mask and (4.inv())
                }
                3 -> {
                    user =
                        mapOfStringSearchUserDataValueAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "user",
                            "user",
                            reader
                        )
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()

        // All four property bits cleared: every property was read, so the primary constructor is enough
        return if (mask == -16) {
            SearchResultListEntity(
                list as List<SearchResultEntity>, hasMore!!, count!!,
                user as Map<String, SearchUserDataValue>
            )
        } else {
            // The trailing Int parameter receives the mask, whose set bits tell the Kotlin
            // default-argument constructor which parameters to replace with their declared
            // defaults; the final null fills the marker slot.
            val constructorRef: Constructor<SearchResultListEntity> = this.constructorRef ?: SearchResultListEntity::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.java,
                Int::class.java,
                Map::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructorRef.newInstance(list, hasMore, count, user, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultListEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfSearchResultEntityAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("user")
        mapOfStringSearchUserDataValueAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
