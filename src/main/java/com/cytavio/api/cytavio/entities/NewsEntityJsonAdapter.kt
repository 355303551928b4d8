package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import java.util.Date

import jn.l_2

import kn.x_2

import rl.e0_2
import rl.i0_2
import rl.r_2
import rl.u_2
import rl.z_2

import tl.c_2

class NewsEntityJsonAdapter(
    moshi: e0_2
) : r_2<NewsEntity>() {
    /**
     * The order here must match the when branches in fromJson, since each name's index selects its
     * branch and its mask bit.
     */
    private val options: u_2.a_2 = u_2.a_2.a(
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

    private val listOfAttachmentEntityAdapter: r_2<List<AttachmentEntity>> =
        moshi.c(i0_2.d(List::class.java, AttachmentEntity::class.java),
            x_2.n,
            "attachments")

    private val stringAdapter: r_2<String> = moshi.c(String::class.java,
        x_2.n, "source")

    private val nullablePairOfDateStringAdapter: r_2<l_2<Date, String>?> =
        moshi.c(i0_2.d(l_2::class.java, Date::class.java,
            String::class.java),
                x_2.n,
                "date")

    private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType!!,
        x_2.n, "id")

    private val nullablePictureEntityAdapter: r_2<PictureEntity?> =
        moshi.c(PictureEntity::class.java,
            x_2.n,
            "image")

    private val nullableIntAdapter: r_2<Int?> = moshi.c(Int::class.javaObjectType,
        x_2.n, "sourceId")

    /**
     * The reflective constructor lookup is cached after first use. Threads racing here each look
     * it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<NewsEntity>? = null

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(NewsEntity)") }
    }

    override fun fromJson(reader: u_2): NewsEntity? {
        reader.c()
        // Starts with every bit set. Each defaulted property clears its own bit once its key is
        // read, from 0x1 for index 0 up to 0x100 for index 8.
        var mask = -1
        var attachments: List<AttachmentEntity>? = null
        var source: String? = null
        var text: String? = null
        var title: String? = null
        var url: String? = null
        var id: Int? = null

        var date: l_2<Date, String>? = null

        var image: PictureEntity? = null
        var sourceId: Int? = null
        while (reader.m()) {
            when (reader.a0(options)) {
                -1 -> {
                    // Index -1 means the key matches no name in options, so no property or mask
                    // bit changes.
                    reader.d0()
                    reader.e0()
                }
                0 -> {
                    attachments = listOfAttachmentEntityAdapter.fromJson(reader)
                                                       ?: throw c_2.m("attachments",
                        "attachments", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    source = stringAdapter.fromJson(reader)
                             ?: throw c_2.m("source", "source", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
                           ?: throw c_2.m("text", "text", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw c_2.m("title", "title", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                          ?: throw c_2.m("url", "url", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // Null is accepted here and still clears the bit, so an explicit null in the
                    // JSON is kept.
                    date = nullablePairOfDateStringAdapter.fromJson(reader)

                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // id has no default, so no mask bit is cleared. A null value throws here, and
                    // a missing key throws after the loop.
                    id =
                        intAdapter.fromJson(reader) ?: throw c_2.m("id", "news_id", reader)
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
        reader.j()
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xfffffe40.toInt()) {
            return NewsEntity(attachments!!,
                source!!,
                text!!,
                title!!,
                url!!,

                    date,
                id ?:
                throw c_2.g("id", "news_id", reader),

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

                    l_2::class.java,
                Int::class.javaPrimitiveType!!,

                    PictureEntity::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType!!,
                c_2.c).also { this.constructorRef = it }

        // mask tells the constructor which arguments to replace with their defaults, and the final
        // argument is always null.
        return localConstructor.newInstance(attachments,
            source,
            text,
            title,
            url,

                date,
            id ?: throw c_2.g("id", "news_id", reader),

                image,
            sourceId,
            mask,
            null)
    }

    override fun toJson(writer: z_2, value_: NewsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, including news_date, photo and source_id when their values
        // are null.
        writer.c()
        writer.o("attachments")
        this.listOfAttachmentEntityAdapter.toJson(writer, value_.attachments)
        writer.o("source")
        this.stringAdapter.toJson(writer, value_.source)
        writer.o("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.o("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.o("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.o("news_date")

        this.nullablePairOfDateStringAdapter.toJson(writer, value_.date)

        writer.o("news_id")
        this.intAdapter.toJson(writer, value_.id)
        writer.o("photo")

        this.nullablePictureEntityAdapter.toJson(writer, value_.image)

        writer.o("source_id")
        this.nullableIntAdapter.toJson(writer, value_.sourceId)
        writer.k()
    }
}
