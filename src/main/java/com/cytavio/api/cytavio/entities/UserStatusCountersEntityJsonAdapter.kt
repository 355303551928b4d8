/*
 * Converts UserStatusCountersEntity to and from JSON, mapping "total_counters" to total and
 * "user_proximity" to similarUsers. Reading dispatches each key by its index in options and skips
 * unknown keys. It records which defaulted fields were seen in a bit mask, and that mask picks
 * either the plain constructor or a cached reflective one that fills in defaults. Writing emits
 * both keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UserStatusCountersEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserStatusCountersEntity>() {

    /**
     * Indices match what selectName returns below: 0 for "total_counters", 1 for "user_proximity",
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_counters",
        "user_proximity"
    )

    private val nullableUserStatusCounterEntityAdapter: JsonAdapter<UserStatusCounterEntity?> =
        moshi.adapter(
            UserStatusCounterEntity::class.java,
            emptySet(), "total"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "similarUsers")

    @Volatile
    private var constructorRef: Constructor<UserStatusCountersEntity>? = null

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(UserStatusCountersEntity)") }

    override fun fromJson(reader: JsonReader): UserStatusCountersEntity {
        var total: UserStatusCounterEntity? = null
        var similarUsers: Int = 0

        reader.beginObject()
        // Starts with every bit set, and each known key clears its own bit, even when total is
        // null. A bit still set means that parameter takes its default.
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = nullableUserStatusCounterEntityAdapter.fromJson(reader)
                    i = i and 0xfffffffe.toInt()
                }
                1 -> {
                    similarUsers = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                    "similarUsers", "user_proximity", reader
                )
                    i = i and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives 0xfffffffc, so every field came from the JSON. For example, an
        // object with only "total_counters" leaves i as 0xfffffffe and falls through.
        if (i == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserStatusCountersEntity(
                total = total,
                similarUsers = similarUsers
            )
        }
        val localConstructor = constructorRef ?:
            UserStatusCountersEntity::class.java.getDeclaredConstructor(UserStatusCounterEntity::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
        // Passing i lets the constructor replace each parameter whose bit is still set, so a
        // missing "user_proximity" yields similarUsers = 0.
        return localConstructor.newInstance(total, similarUsers, i, null)
    }

    override fun toJson(writer: JsonWriter, value_: UserStatusCountersEntity?) {
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total_counters")
        nullableUserStatusCounterEntityAdapter.toJson(writer, value_.total)
        writer.name("user_proximity")
        intAdapter.toJson(writer, value_.similarUsers)
        writer.endObject()
    }}
