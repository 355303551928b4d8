/*
 * Reads and writes SoundtrackAlbumEntity as a JSON object with the keys album_id and source, which
 * must be non-null strings when present. fromJson records the keys it sees in a two-bit mask. It
 * calls the primary constructor when both keys appear and otherwise calls a reflected constructor
 * that applies defaults. toJson always writes both keys, in the same order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SoundtrackAlbumEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SoundtrackAlbumEntity>() {
    @Volatile
    private var constructorRef: Constructor<SoundtrackAlbumEntity>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("album_id", "source")
    /**
     * One String adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "albumId")

    override fun toString(): String {
        // The capacity 43 matches the length of the appended text.
        return buildString(43) { append("GeneratedJsonAdapter(SoundtrackAlbumEntity)") }
    }

    override fun fromJson(reader: JsonReader): SoundtrackAlbumEntity {
        // Bit 0 tracks album_id and bit 1 tracks source, and both start set.
        var mask = -1
        var albumId: String? = null
        var source: String? = null
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null is rejected for either key even though an absent key is allowed.
                    albumId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("albumId", "album_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        
        // -4 means bits 0 and 1 are both cleared. With only album_id present the mask is -3 (bit 1
        // still set), so source comes from the constructor default.
        return if (mask == -4) {
            SoundtrackAlbumEntity(albumId = albumId!!, source = source!!)
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            val constructor = constructorRef ?: SoundtrackAlbumEntity::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            // The trailing null fills the marker parameter.
            constructor.newInstance(albumId, source, mask, null) as SoundtrackAlbumEntity
        }
    }

    override fun toJson(writer: JsonWriter, value_: SoundtrackAlbumEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("album_id")
        stringAdapter.toJson(writer, value_.albumId)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
