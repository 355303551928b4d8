/*
 * Converts ExternalUserEntity to and from JSON with Moshi, using per-type adapters obtained once
 * from the Moshi instance. fromJson stores each known value in a local and clears one mask bit per
 * key read; the mask then chooses between the plain constructor and a reflectively found
 * default-filling constructor, which is cached after its first lookup. toJson writes all eight
 * keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExternalUserEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalUserEntity>() {
    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * match on, so reordering this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "avatar", "info"
            , "login", "name", "votes", "export", "import")

    /**
     * One String adapter serves all six string properties, not just userId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userId")

    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "export")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "import")

    /**
     * Cached default-filling constructor, set on the first decode that has a missing key; two
     * threads racing here may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ExternalUserEntity>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ExternalUserEntity").append(')')
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value; a key whose
     * value is JSON null throws via Util.unexpectedNull instead of falling back to the default.
     */
    override fun fromJson(reader: JsonReader): ExternalUserEntity {
        var userId: String? = null
        var avatar: String? = null
        var info: String? = null
        var login: String? = null
        var name: String? = null
        var voteCount: String? = null
        var export: List<Any>? = null
        var import_: List<String>? = null
        // Starts with all bits set; bit i is cleared when option i is read, so a set bit marks a
        // property still missing.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, keeping the
                    // reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask = mask and (0x1.inv())
                }

                1 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                            "avatar", reader)
                    mask = mask and (0x2.inv())
                }

                2 -> {
                    info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
                            "info", reader)
                    mask = mask and (0x4.inv())
                }

                3 -> {
                    login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login",
                            "login", reader)
                    mask = mask and (0x8.inv())
                }

                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and (0x10.inv())
                }

                5 -> {
                    voteCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteCount",
                            "votes", reader)
                    mask = mask and (0x20.inv())
                }

                6 -> {
                    export = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("export",
                            "export", reader)
                    mask = mask and (0x40.inv())
                }

                7 -> {
                    import_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("import_",
                            "import", reader)
                    mask = mask and (0x80.inv())
                }

                else -> {
                }
            }
        }
        reader.endObject()

        // All eight keys were read only when the low eight bits are clear, that is, when mask
        // equals ~0xff; then every local is non-null and the !! checks cannot fail.
        return if (mask == 0xff.inv()) {
            ExternalUserEntity(
                    userId = userId!!,
                    avatar = avatar!!,
                    info = info!!,
                    login = login!!,
                    name = name!!,
                    voteCount = voteCount!!,
                    export = export!!,
                    `import` = import_!!
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults
            val constructorRef: Constructor<ExternalUserEntity> = this.constructorRef
                    ?: ExternalUserEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's synthetic default constructor reads a set mask bit as "use the default" for
            // that parameter; for example, reading only user_id and name leaves mask as ~0x11, so
            // the other six properties take their empty defaults and their null locals are
            // ignored.
            constructorRef.newInstance(userId, avatar, info, login, name, voteCount, export, import_, mask,
                        /* DefaultConstructorMarker */null)
        }
    }

    /**
     * Writes every property, including empty strings and lists, so decoding this output always
     * takes the plain-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: ExternalUserEntity?) {
        if (value_ == null) {
            // A null entity is rejected; callers needing JSON null must use the nullSafe wrapper
            // the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("votes")
        stringAdapter.toJson(writer, value_.voteCount)
        writer.name("export")
        listOfAnyAdapter.toJson(writer, value_.export)
        writer.name("import")
        listOfStringAdapter.toJson(writer, value_.`import`)
        writer.endObject()
    }
}
