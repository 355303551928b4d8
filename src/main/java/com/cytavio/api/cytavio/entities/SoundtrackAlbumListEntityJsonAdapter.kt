/*
 * Converts SoundtrackAlbumListEntity to and from a JSON object with the keys list, hasMore and
 * count. fromJson reads the keys in any order, skips unknown ones and clears a mask bit for each
 * key found. When all three keys are present it calls the primary constructor; otherwise it calls
 * a cached reflected constructor that fills the missing ones from the mask. Nested albums are
 * decoded through Moshi's adapter for SoundtrackAlbumEntity. toJson writes all three keys in the
 * same order as options.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SoundtrackAlbumListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SoundtrackAlbumListEntity>() {
    @Volatile
    private var constructorRef: Constructor<SoundtrackAlbumListEntity>? = null
    /**
     * The key order fixes both the when branch number and the mask bit: list is bit 0, hasMore bit
     * 1 and count bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")
    /**
     * The element type is built at runtime because a List's type argument cannot be named by a
     * plain class literal.
     */
    private val listOfSoundtrackAlbumEntityAdapter: JsonAdapter<List<SoundtrackAlbumEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, SoundtrackAlbumEntity::class.java), emptySet(), "list")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(SoundtrackAlbumListEntity)") }
    }

    override fun fromJson(reader: JsonReader): SoundtrackAlbumListEntity {
        // The mask starts with all bits set, and each key found clears its bit.
        var mask = -1
        var list: List<SoundtrackAlbumEntity>? = null
        // hasMore and count start as false and 0 because the reflected constructor takes them as
        // primitives, which cannot be null.
        var hasMore: Boolean? = false
        var count: Int? = 0
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for any of the three keys throws, even though leaving the
                    // key out is allowed.
                    list = listOfSoundtrackAlbumEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        
        // -8 means bits 0 to 2 are all cleared. Example: a payload with list and count but no
        // hasMore leaves bit 1 set, so the mask is -3 and the reflected path supplies hasMore's
        // default.
        return if (mask == -8) {
            SoundtrackAlbumListEntity(
                list = list!!,
                hasMore = hasMore!!,
                count = count!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val constructor = constructorRef ?: SoundtrackAlbumListEntity::class.java.getDeclaredConstructor(
                List::class.java, Boolean::class.java, Int::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            // The mask selects which arguments the constructor replaces with defaults, and the
            // null fills the marker parameter.
            constructor.newInstance(list, hasMore, count, mask, null) as SoundtrackAlbumListEntity
        }
    }

    override fun toJson(writer: JsonWriter, value_: SoundtrackAlbumListEntity?) {
        // A null value throws here; nullSafe() must wrap this adapter to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The writer may drop nothing here, since none of the three properties is nullable.
        writer.beginObject()
        writer.name("list")
        listOfSoundtrackAlbumEntityAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
