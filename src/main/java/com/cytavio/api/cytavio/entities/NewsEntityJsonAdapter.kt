/*
 * Converts NewsEntity to and from JSON objects, handing each property's value to a child adapter
 * obtained once from the Moshi instance at construction. Reading matches keys against a fixed
 * option table, stores each decoded value in a local, and records in a bitmask which defaulted
 * properties appeared. When all of them appeared it calls the primary constructor directly.
 * Otherwise it looks up, caches and invokes the constructor that takes the mask and applies the
 * declared defaults. Writing emits all nine keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import java.util.Date



import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class NewsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsEntity>() {
    /**
     * The key order here defines the indices that selectName returns in fromJson, so each when
     * branch number must stay aligned with its position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attachments",
        "source",
        "text",
        "title",
        "url",
        "news_date",
        "news_id",
        "photo",
        "source_id"
    )

    /**
     * Each child adapter is resolved once per adapter instance, and the single string adapter
     * below serves source, text, title and url alike.
     */
    private val listOfAttachmentEntityAdapter: JsonAdapter<List<AttachmentEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentEntity::class.java),
            emptySet(),
            "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "source")

    private val nullablePairOfDateStringAdapter: JsonAdapter<Pair<Date, String>?> =
        moshi.adapter(Types.newParameterizedType(Pair::class.java, Date::class.java,
            String::class.java),
                emptySet(),
                "date")

    /**
     * A primitive int adapter, so news_id has no null form: a JSON null for it throws in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val nullablePictureEntityAdapter: JsonAdapter<PictureEntity?> =
        moshi.adapter(PictureEntity::class.java,
            emptySet(),
            "image")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sourceId")

    @Volatile
    private var constructorRef: Constructor<NewsEntity>? = null

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(NewsEntity)") }
    }

    /**
     * Expects the reader at the start of an object and consumes it through its end; a repeated key
     * overwrites the earlier value, and an absent news_id fails with missingProperty.
     */
    override fun fromJson(reader: JsonReader): NewsEntity? {
        reader.beginObject()
        // All 32 bits start set, and each defaulted property clears its own bit when read:
        // attachments 0x1, source 0x2, text 0x4, title 0x8, url 0x10, date 0x20, image 0x80,
        // sourceId 0x100; bit 0x40 is id's, which has no default and is never cleared.
        var mask = -1
        var attachments: List<AttachmentEntity>? = null
        var source: String? = null
        var text: String? = null
        var title: String? = null
        var url: String? = null
        var id: Int? = null

        var date: Pair<Date, String>? = null

        var image: PictureEntity? = null
        var sourceId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key is not in options; both the name and its whole
                    // value, nested arrays or objects included, must be consumed so the reader
                    // stays at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected here because the property type is non-null; only
                    // leaving the key out lets the default apply.
                    attachments = listOfAttachmentEntityAdapter.fromJson(reader)
                                                       ?: throw Util.unexpectedNull("attachments",
                        "attachments", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    source = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("source", "source", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("text", "text", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                          ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null yields
                    // null rather than the declared default, which here is also null.
                    date = nullablePairOfDateStringAdapter.fromJson(reader)

                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // Clears no mask bit, since id has no default; a missing id is caught after
                    // the loop by missingProperty.
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "news_id", reader)
                }
                7 -> {
                    image = nullablePictureEntityAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    sourceId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xfffffe40.toInt()) {
            return NewsEntity(attachments!!,
                source!!,
                text!!,
                title!!,
                url!!,

                    date,
                id ?:
                throw Util.missingProperty("id", "news_id", reader),

                    image,
                sourceId)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<NewsEntity> =
            this.constructorRef ?: NewsEntity::class.java.getDeclaredConstructor(List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,

                    Pair::class.java,
                Int::class.javaPrimitiveType!!,

                    PictureEntity::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Example: a payload without photo leaves 0x80 set, giving mask 0xfffffec0, so the
        // constructor uses image's default in place of the null passed; id is resolved first
        // because null cannot fill its primitive int parameter.
        return localConstructor.newInstance(attachments,
            source,
            text,
            title,
            url,

                date,
            id ?: throw Util.missingProperty("id", "news_id", reader),

                image,
            sourceId,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: NewsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key on each call, nullable ones included, passing their values to the
        // nullable child adapters unchanged.
        writer.beginObject()
        writer.name("attachments")
        this.listOfAttachmentEntityAdapter.toJson(writer, value_.attachments)
        writer.name("source")
        this.stringAdapter.toJson(writer, value_.source)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("news_date")

        this.nullablePairOfDateStringAdapter.toJson(writer, value_.date)

        writer.name("news_id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("photo")

        this.nullablePictureEntityAdapter.toJson(writer, value_.image)

        writer.name("source_id")
        this.nullableIntAdapter.toJson(writer, value_.sourceId)
        writer.endObject()
    }
}
