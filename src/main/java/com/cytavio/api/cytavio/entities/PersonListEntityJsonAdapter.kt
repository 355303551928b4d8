/*
 * Converts PersonListEntity to and from a JSON object with the keys list, hasMore and count.
 * fromJson clears one mask bit for each of these keys it reads and ignores any other key; the list
 * elements are decoded by whatever adapter Moshi supplies for SingleRolePersonEntity. A fully
 * cleared mask leads to the primary constructor; otherwise the defaults constructor, cached after
 * its first reflective lookup, fills missing fields with empty, false or zero. toJson writes all
 * three keys and does not check count against the list size.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class PersonListEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonListEntity>() {

    /**
     * Indexes 0, 1 and 2 here map to list, hasMore and count in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")

    /**
     * Built from a parameterized List type so that Moshi resolves the adapter for the element
     * type.
     */
    private val listOfSingleRolePersonEntityAdapter: JsonAdapter<List<SingleRolePersonEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SingleRolePersonEntity::class.java,
            ),
            emptySet(),
            "list",
        )

    /**
     * Decodes the JSON value into a Boolean, and an explicit null reaches the unexpectedNull throw
     * below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasMore",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "count",
    )

    @Volatile
    private var constructorRef: Constructor<PersonListEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PersonListEntity)"

    override fun fromJson(reader: JsonReader): PersonListEntity {
        var list: List<SingleRolePersonEntity>? = null
        var hasMore: Boolean? = false
        var count: Int? = 0

        // Bits 1, 2 and 4 stand for list, hasMore and count. For example, {"list":[]} alone leaves
        // 0xfffffffe, so hasMore becomes false and count becomes 0; all three keys give
        // 0xfffffff8.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null list in the JSON throws instead of becoming an empty list.
                    list = listOfSingleRolePersonEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list",
                        "list",
                        reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMore",
                        "hasMore",
                        reader,
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "count",
                        reader,
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be called directly
        if (mask0 == 0xfffffff8.toInt()) {
            // list starts as null, but reaching this branch means the list key was read and
            // assigned a non-null value.
            return PersonListEntity(
                list as List<SingleRolePersonEntity>,
                hasMore as Boolean,
                count as Int,
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor
            val localConstructor = constructorRef ?: PersonListEntity::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
            // The int after count is the mask, and the final null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                list,
                hasMore,
                count,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonListEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The written count is the stored field, not the list's size.
        writer.beginObject()
        writer.name("list")
        listOfSingleRolePersonEntityAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
