/*
 * Converts AwardListEntity to and from a JSON object with the keys list, hasMore and count.
 * fromJson reads recognised keys into locals and clears one mask bit for each key it sees. When
 * all three keys were present it calls the constructor directly; otherwise it calls, through a
 * cached reflective constructor, the Kotlin default-arguments constructor, which fills the missing
 * values with emptyList(), false or 0. toJson writes the three keys back in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class AwardListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AwardListEntity>() {

    /**
     * The indices of these keys drive the when branches and the mask bits below, so the three must
     * stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")

    private val listOfAwardEntityAdapter: JsonAdapter<List<AwardEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AwardEntity::class.java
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
     * The reflective constructor is looked up lazily on the first read that misses a key and
     * reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AwardListEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AwardListEntity)"
    }

    override fun fromJson(reader: JsonReader): AwardListEntity? {
        var list: List<AwardEntity>? = null
        var hasMore = false
        var count = 0
        // Bits 0, 1 and 2 track list, hasMore and count. Each bit is cleared when its key is read,
        // and any bit still set selects that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for list throws instead of falling back to emptyList(); only an
                    // absent key gets the default.
                    list = listOfAwardEntityAdapter.fromJson(reader)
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
        // Example: {"list":[]} alone clears only bit 0, leaving mask0 at 0xFFFFFFFE, so hasMore
        // becomes false and count becomes 0 through the defaults.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AwardListEntity(
                list!!, hasMore, count
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AwardListEntity> = this.constructorRef
                ?: AwardListEntity::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If list was missing, the null passed here is replaced by emptyList(), because bit 0
            // is still set.
            localConstructor.newInstance(
                list, hasMore, count, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AwardListEntity?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Keys are written under the same names that options reads, so a written value reads back
        // through the direct constructor.
        writer.name("list")
        listOfAwardEntityAdapter.toJson(writer, value.list)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
