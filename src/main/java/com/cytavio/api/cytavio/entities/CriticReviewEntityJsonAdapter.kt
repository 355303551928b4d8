/*
 * Converts between a JSON object and CriticReviewEntity using delegate adapters fetched once from
 * the given Moshi, at construction. fromJson reads keys in any order and clears a bit in a mask
 * for each defaulted property it sees. It then calls the plain constructor when all of them were
 * seen, or a cached reflective defaults constructor that fills in the rest. toJson writes all
 * seven keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CriticReviewEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CriticReviewEntity>() {
    /**
     * Key positions here are the indexes selectName returns, so the when branches in fromJson must
     * stay in step if a key is added or reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "crit_id", "description", "cytavio_rating", "publication_date", "publisher", "publisher_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")

    private val nullablePairOfDateStringAdapter: JsonAdapter<Pair<Date, String>?> = moshi.adapter<Pair<Date, String>?>(Types.newParameterizedType(Pair::class.java, Date::class.java, String::class.java), emptySet(), "date")

    /**
     * Filled on first use of the defaults path; if two calls race, each looks up and stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CriticReviewEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CriticReviewEntity)"
    }

    override fun fromJson(reader: JsonReader): CriticReviewEntity {
        // id has no default, so it is tracked by null instead of a mask bit and checked once the
        // object is read.
        var id: Int? = null
        // A cleared bit marks a parameter that was read and must not take its default
        var mask = -1
        reader.beginObject()
        var url: String? = null
        var text: String? = null
        var sentiment: String? = null
        var publisher: String? = null
        var publisherId: String? = null
        var date: Pair<Date, String>? = null
        while (reader.hasNext()) {
            // -1 means the key is not in options; name and value are skipped so unknown keys never
            // fail the read, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "crit_id", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "description", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    sentiment = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sentiment", "cytavio_rating", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // Unlike the string keys, date accepts JSON null; its bit is still cleared, so
                    // the null that was read is passed on as is.
                    date = nullablePairOfDateStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    publisher = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publisher", "publisher", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    publisherId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publisherId", "publisher_id", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -126 is -1 with bits 1, 4, 8, 0x10, 0x20 and 0x40 cleared, that is -1 - 125, so every
        // defaulted key was read; id's bit 2 is never cleared. Example: a body with only url and
        // crit_id leaves mask at -2 and skips this path.
        if (mask == -126) {
            return CriticReviewEntity(
                    url as String,
                    id ?: throw Util.missingProperty("id", "crit_id", reader),
                    text as String,
                    sentiment as String,
                    date,
                    publisher as String,
                    publisherId as String
            )
        }
        // This constructor takes the seven values, the mask and a marker, and gives each parameter
        // whose bit is still set its declared default in place of the null passed.
        val constructorRef = this.constructorRef
                ?: CriticReviewEntity::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, String::class.java, String::class.java, Pair::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Needed here too because newInstance cannot pass a null into the primitive int parameter.
        if (id == null) {
            throw Util.missingProperty("id", "crit_id", reader)
        }
        return constructorRef.newInstance(url, id, text, sentiment, date, publisher, publisherId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CriticReviewEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("crit_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.text)
        writer.name("cytavio_rating")
        stringAdapter.toJson(writer, value_.sentiment)
        writer.name("publication_date")
        nullablePairOfDateStringAdapter.toJson(writer, value_.date)
        writer.name("publisher")
        stringAdapter.toJson(writer, value_.publisher)
        writer.name("publisher_id")
        stringAdapter.toJson(writer, value_.publisherId)
        writer.endObject()
    }
}
