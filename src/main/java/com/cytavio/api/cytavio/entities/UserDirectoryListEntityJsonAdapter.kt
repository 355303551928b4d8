/*
 * Converts UserDirectoryListEntity to and from a JSON object whose keys "ulist", "items" and "cnt"
 * hold the list, items and count properties. Each property is read and written through its own
 * Moshi adapter, built once when this adapter is constructed. While reading, a bit mask records
 * which optional keys appeared. If a key was absent, a reflectively found constructor applies the
 * class's defaults, and that constructor is cached in constructorRef after its first lookup.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDirectoryListEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDirectoryListEntity>() {
    /**
     * selectName returns the index in this order (0 ulist, 1 items, 2 cnt), so the order must
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ulist", "items", "cnt")

    private val listOfUserDirectoryEntityAdapter:
            JsonAdapter<List<UserDirectoryEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserDirectoryEntity::class.java),
            emptySet(), "list")

    private val nullableMapOfStringListOfStringAdapter:
            JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "items")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<UserDirectoryListEntity>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserDirectoryListEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDirectoryListEntity {
        reader.beginObject()
        var list: List<UserDirectoryEntity>? = null
        var items: Map<String, List<String>>? = null
        var count: Int? = null
        // Each cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // ulist is required: a JSON null throws here, and an absent key throws
                    // missingProperty when the object is built.
                    list = listOfUserDirectoryEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "ulist", reader)
                }
                1 -> {
                    items = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the constructor instead of the default.
                    mask0 = mask0 and 0xfffffffdu.toInt()
                }
                2 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbu.toInt()
                }
            }
        }
        reader.endObject()
        // If both optional keys were seen, -1 with bits 1 and 2 cleared equals 0xfffffff9. For
        // example, if cnt is absent the mask stays 0xfffffffd and the else branch runs.
        return if (mask0 == (0xfffffff9u).toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserDirectoryListEntity(
                list = list ?: throw Util.missingProperty("list", "ulist", reader),
                items = items,
                count = count

            )
        } else {
            // The Kotlin default-arguments constructor takes the properties, the mask and a
            // marker, and set mask bits select which parameters use their declared defaults.
            // Concurrent callers may each do the lookup once before the cache is filled.
            val localConstructor: Constructor<UserDirectoryListEntity> = this.constructorRef ?:
            UserDirectoryListEntity::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
                Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                list ?: throw Util.missingProperty("list", "ulist", reader),
                items,
                count,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserDirectoryListEntity?) {
        if (value == null) {
            // Null entities are rejected here; wrapping the adapter with nullSafe() is what
            // handles null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written every time, and whether a null items or count is emitted
        // depends on the writer's serializeNulls setting.
        writer.name("ulist")
        listOfUserDirectoryEntityAdapter.toJson(writer, value.list)
        writer.name("items")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value.items)
        writer.name("cnt")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
