/*
 * Converts NotificationEntity to and from a JSON object with eight keys. fromJson decodes each
 * known key with the string, long or int delegate and clears that key's bit in a mask. When all
 * eight keys were present, it calls the constructor directly. Otherwise it calls a cached
 * reflective default-arguments constructor with the mask, so missing properties take their
 * declared defaults. toJson always writes all eight keys in the same order as the options table.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [NotificationEntity].
 */
class NotificationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationEntity>() {

    /**
     * The position of each name is the index that selectName returns and the bit that its branch
     * clears, from 0 for body to 7 for push_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "image",
            "poster", "status", "timestamp", "url", "notification_id", "push_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationEntity)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): NotificationEntity {
        var body: String? = null
        var image: String? = null
        var poster: String? = null
        var status: String? = null
        // The placeholders are ignored when the key is absent, because the constructor then uses
        // its own default for that parameter.
        var timestamp: Long? = 0
        var url: String? = null
        var id: Int? = 0
        var type: String? = null
        // Every bit starts set. A bit left set after the loop means that key never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for keys outside the table, which are skipped. A duplicate key overwrites
            // the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Every property here is non-nullable. An explicit JSON null throws, naming
                    // the property and the key, but leaving the key out does not.
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                            "body", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    poster = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poster",
                            "poster", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "notification_id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "push_type", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Only reached when bits 0 to 7 are all cleared. For example,
        // {"body":"Hi","notification_id":7} clears bits 0 and 6, giving 0xffffffbe. The else
        // branch then supplies "" for image, poster, status, url and type, and 0 for timestamp.
        return if (mask == 0xffffff00.toInt()) {
            NotificationEntity(body = body!!, image = image!!, poster = poster!!, status = status!!,
                    timestamp = timestamp!!, url = url!!, id = id!!, type = type!!)
        }
        else {
            // The parameter list is the eight property types followed by the int mask and the
            // marker type. It must match the Kotlin default-arguments constructor or the lookup
            // fails.
            val constructorRef = this.constructorRef ?: ((NotificationEntity::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, Integer.TYPE, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
                this.constructorRef = it
            })
            // The mask tells the constructor which arguments to replace with defaults. The final
            // null fills the marker slot.
            constructorRef.newInstance(body, image, poster, status, timestamp, url, id, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationEntity?) {
        // Null input is rejected. Callers that need null support must wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("notification_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("push_type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Filled on the first call that has a missing key and reused afterwards. Volatile makes the
     * stored value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationEntity>? = null
}
