/*
 * Converts AwardEntity to and from a JSON object whose keys award_id, award, image and nominations
 * map onto the id, title, image and nominations properties. While reading, fromJson keeps each
 * recognised value in a local and clears one bit of a mask for each key it sees. The mask then
 * decides the path: the plain AwardEntity constructor is called directly, or, when keys were
 * absent, the Kotlin default-arguments constructor is found by reflection and cached in
 * constructorRef. The adapters for the fields are fetched from Moshi once, when this adapter is
 * built, and toJson always writes all four keys in one fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class AwardEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AwardEntity>() {

    /**
     * The order of these keys fixes the indices that selectName returns, and both the when
     * branches and the mask bits in fromJson rely on those indices, so reordering one part without
     * the others assigns values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("award_id", "award", "image", "nominations")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    private val nullablePictureWithMappedSizeEntityAdapter: JsonAdapter<PictureWithMappedSizeEntity?> =
        moshi.adapter(
            PictureWithMappedSizeEntity::class.java,
            emptySet(), "image"
        )

    private val listOfNominationEntityAdapter: JsonAdapter<List<NominationEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            NominationEntity::class.java
        ), emptySet(), "nominations"
    )

    /**
     * The reflective constructor stays null until the first read that misses a key. Concurrent
     * first reads may each look it up; after one write lands, later reads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<AwardEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AwardEntity)"
    }

    override fun fromJson(reader: JsonReader): AwardEntity? {
        var id = 0
        var title: String? = null
        var image: PictureWithMappedSizeEntity? = null
        var nominations: List<NominationEntity>? = null
        // Every bit starts set, and bits 0 to 3 stand for id, title, image and nominations. A bit
        // left set marks a parameter whose Kotlin default the constructor applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside options is dropped together with its whole value, however
                    // deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, and
                    // clearing the bit again changes nothing.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "award_id",
                        reader
                    )
                    mask0 = mask0 and 0XFFFFFFFE.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "award", reader
                    )
                    mask0 = mask0 and 0XFFFFFFFD.toInt()
                }
                2 -> {
                    // Unlike the other keys, an explicit JSON null is accepted here and still
                    // clears bit 2, so it yields a null image rather than the default.
                    image = nullablePictureWithMappedSizeEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0XFFFFFFFB.toInt()
                }
                3 -> {
                    nominations = listOfNominationEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nominations", "nominations", reader)
                    mask0 = mask0 and 0XFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object without image clears bits 0, 1 and 3, so mask0 ends as 0xFFFFFFF4;
        // bit 2 is still set, and the reflective branch runs.
        return if (mask0 == 0XFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AwardEntity(
                id, title!!, image,
                nominations!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AwardEntity> = this.constructorRef
                ?: AwardEntity::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java, PictureWithMappedSizeEntity::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which locals, still null or 0, to replace with
            // defaults. The final null fills the marker parameter.
            localConstructor.newInstance(
                id, title, image,
                nominations, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AwardEntity?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Each property is written under the same JSON key that options reads, so output fed back
        // through fromJson clears every mask bit and takes the direct constructor.
        writer.name("award_id")
        intAdapter.toJson(writer, value.id)
        writer.name("award")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        nullablePictureWithMappedSizeEntityAdapter.toJson(writer, value.image)
        writer.name("nominations")
        listOfNominationEntityAdapter.toJson(writer, value.nominations)
        writer.endObject()
    }
}
