/*
 * Converts ExternalUserListEntity to and from JSON with Moshi, using one adapter per property
 * type. fromJson records each known key in a local and clears a bit in a mask. It then builds the
 * entity through the normal constructor when all four keys appeared, or through a cached
 * default-filling constructor otherwise. toJson writes all four keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExternalUserListEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalUserListEntity>() {
    /**
     * Indices 0 to 3 match the when branches in fromJson; found_friends is the JSON name of the
     * list property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasMore", "count", "action", "found_friends")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "action")

    /**
     * Decoding of each UserEntity element is delegated to whatever adapter Moshi holds for that
     * type.
     */
    private val listOfUserEntityAdapter: JsonAdapter<List<UserEntity>> = moshi.adapter<List<UserEntity>>(Types.newParameterizedType(List::class.java, UserEntity::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<ExternalUserListEntity>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ExternalUserListEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ExternalUserListEntity {
        // hasMore and count start as false and 0 rather than null because the default-filling
        // constructor takes primitive boolean and int parameters, and reflection cannot unbox a
        // null argument; the values are ignored while their mask bits stay set.
        var hasMore: Boolean? = false
        var count: Int? = 0
        var action: String? = null
        var list: List<UserEntity>? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any known key throws instead of using the default, and a
                    // repeated key keeps the last value.
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                            "hasMore", reader)
                    mask = mask and (0x1.inv())
                }

                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                    mask = mask and (0x2.inv())
                }

                2 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                            "action", reader)
                    mask = mask and (0x4.inv())
                }

                3 -> {
                    list = listOfUserEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "found_friends", reader)
                    mask = mask and (0x8.inv())
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // ~0xf means the four low bits were cleared, so hasMore, count, action and found_friends
        // were all present.
        return if (mask == 0xf.inv()) {
            ExternalUserListEntity(
                    hasMore = hasMore!!,
                    count = count!!,
                    action = action!!,
                    list = list!!
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults
            val constructorRef: Constructor<ExternalUserListEntity> = this.constructorRef
                    ?: ExternalUserListEntity::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: a body with only found_friends leaves mask as ~0x8, so hasMore, count and
            // action take their defaults of false, 0 and an empty string, while list is the
            // decoded value.
            constructorRef.newInstance(hasMore, count, action, list, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExternalUserListEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            writer.name("hasMore")
            booleanAdapter.toJson(writer, value_.hasMore)
            writer.name("count")
            intAdapter.toJson(writer, value_.count)
            writer.name("action")
            stringAdapter.toJson(writer, value_.action)
            // The list is written under found_friends, mirroring the read side, so this output
            // decodes back through the plain constructor.
            writer.name("found_friends")
            listOfUserEntityAdapter.toJson(writer, value_.list)
        }
        writer.endObject()
    }
}
