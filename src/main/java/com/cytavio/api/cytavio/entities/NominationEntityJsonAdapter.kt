/*
 * Converts NominationEntity to and from a JSON object with the keys year, nom_id, win, nomination
 * and rel. fromJson matches each key against the options table and decodes its value with the
 * matching delegate adapter. It records the keys it saw in a bitmask, and that mask picks either
 * the plain constructor or a reflective one that fills in defaults. toJson writes all five keys
 * back in a fixed order. The reflective constructor is cached in a shared field after its first
 * use.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [NominationEntity].
 */
class NominationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NominationEntity>() {

    /**
     * The key order here fixes the index that selectName returns, so the when branches below must
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("year", "nom_id", "win", "nomination", "rel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "year")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isWin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableRelationEntityAdapter: JsonAdapter<RelationEntity?> =
            moshi.adapter(RelationEntity::class.java, emptySet(), "relation")

    override fun toString(): String = "GeneratedJsonAdapter(NominationEntity)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): NominationEntity {
        var year: String? = null
        // These are placeholders. A missing key leaves its mask bit set, so the constructor's
        // default replaces the value.
        var id: Int? = 0
        var isWin: Boolean? = false
        var title: String? = null
        var relation: RelationEntity? = null
        // Starts with every bit set. Each branch clears one bit, from bit 0 for year up to bit 4
        // for rel, so a bit that is still set marks an absent key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their value. A repeated key is
            // decoded again, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    year = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for a non-nullable property throws, naming both the property and
                    // its key, while an absent key falls back to a default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "nom_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    isWin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWin", "win",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "nomination",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    relation = nullableRelationEntityAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // This is equal only when bits 0 to 4 are all cleared. For example, input with only nom_id
        // and nomination clears bits 1 and 3, giving 0xfffffff5, so the else branch runs.
        return if (mask == 0xffffffe0.toInt()) {
            NominationEntity(year = year, id = id!!, isWin = isWin!!, title = title!!, relation = relation)
        }
        else {
            // Looks up the Kotlin default-arguments constructor, which takes the five values, the
            // mask and a marker. For each bit still set, it uses that parameter's declared
            // default.
            val constructorRef = this.constructorRef ?: ((NominationEntity::class.java.getDeclaredConstructor(String::class.java,
                    Integer.TYPE, Boolean::class.javaPrimitiveType,
                    String::class.java,
                    RelationEntity::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
                this.constructorRef = it
            })
            constructorRef.newInstance(year, id, isWin, title, relation, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NominationEntity?) {
        value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("year")
        nullableStringAdapter.toJson(writer, value_.year)
        writer.name("nom_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("win")
        booleanAdapter.toJson(writer, value_.isWin)
        writer.name("nomination")
        stringAdapter.toJson(writer, value_.title)
        writer.name("rel")
        nullableRelationEntityAdapter.toJson(writer, value_.relation)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor stored by one thread is seen by the others. Threads racing on
     * first use may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<NominationEntity>? = null
}
