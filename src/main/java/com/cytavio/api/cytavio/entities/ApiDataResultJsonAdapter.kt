/*
 * Converts ApiDataResult<T> to and from a JSON object with the keys data, resultCode,
 * resultMessage and key, using one delegate adapter per field. The adapter for T comes from the
 * single type argument passed in. fromJson records in a bit mask which keys appeared. If all four
 * appeared, it calls the constructor directly; otherwise it calls a cached reflective constructor
 * that fills the missing parameters with their Kotlin defaults.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class ApiDataResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ApiDataResult<T>>() {
    init {
        // ApiDataResult has one type variable, so types[0] below is T's type; any other count
        // fails when the adapter is built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Positions 0 to 3 here are the values selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "resultCode",
        "resultMessage", "key")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
        emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "resultCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "resultMessage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(ApiDataResult)"

    override fun fromJson(reader: JsonReader): ApiDataResult<T> {
        var data: T? = null
        var resultCode: Int? = 0
        var resultMessage: String? = null
        var key: Boolean? = false
        // Each of the low four bits stands for one field and is cleared when its key is read, so
        // bits left set mark parameters that must take defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // data may be JSON null, while the other three fields throw on null.
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    resultCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultCode", "resultCode", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    resultMessage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultMessage", "resultMessage", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    key = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared, so every key was present. Example: a body without
        // "key" leaves mask at -1 & ~1 & ~2 & ~4 = -8, with bit 3 still set, so the else branch
        // runs and key gets its declared default instead of the local false.
        return if (mask == -16) {
            ApiDataResult(
                data, resultCode!!,
                resultMessage as String, key!!
            )
        } else {
            // Set bits in mask tell the synthetic constructor which parameters take their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiDataResult<T>> = this.constructorRef
                ?: (ApiDataResult::class.java.getDeclaredConstructor(
                    Any::class.java, Int::class.javaPrimitiveType!!,
                    String::class.java, Boolean::class.javaPrimitiveType!!, Throwable::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<ApiDataResult<T>>).also { this.constructorRef = it }
            // Bit 4 is never cleared, so the fifth, Throwable parameter, passed as null, always
            // takes its default on this path.
            localConstructor.newInstance(
                data, resultCode,
                resultMessage, key, null, mask, null)
        }
    }

    /**
     * Filled on the first object that lacks a key; concurrent first calls may each look it up, and
     * the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ApiDataResult<T>>? = null

    override fun toJson(writer: JsonWriter, value_: ApiDataResult<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order, even when a value equals its default.
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("key")
        booleanAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
