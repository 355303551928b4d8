/*
 * Converts MovieCountersEntity to and from a JSON object of five integer counters and a media map
 * from string keys to integers. fromJson matches each key against options, reads it through the
 * shared int or map adapter and clears that key's bit in mask0. With every key present it calls
 * the constructor directly. Otherwise it uses the default-filling constructor, which is looked up
 * by reflection once and kept in constructorRef.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for [MovieCountersEntity].
 */
internal class MovieCountersEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MovieCountersEntity>() {

  /**
   * Key order fixes the index that selectName returns, from 0 for collections to 5 for
   * connections, and these indexes match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "collections",
      "news",
      "trivia",
      "trailer",
      "media",
      "connections"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "collections")

  /**
   * Generic type arguments must be reference types, so the map's value type is the boxed Integer
   * class.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter<Map<String, Int>>(
          Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
      emptySet(), "media")

  /**
   * If two threads find this cache empty at the same time, each does the constructor lookup and
   * stores its own result.
   */
  @Volatile
  private var constructorRef: Constructor<MovieCountersEntity>? =
      null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MovieCountersEntity").append(')') }

  override fun fromJson(reader: JsonReader): MovieCountersEntity {
    var collections: Int = 0
    var news: Int = 0
    var trivia: Int = 0
    var trailer: Int = 0
    var media: Map<String, Int>? = null
    var connections: Int = 0
    // All bits start set and each key that is read clears its own bit, so any bit still set marks
    // a property left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws rather than falling back to the default.
            collections = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("collections", "collections", reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            news = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("news", "news", reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            trivia = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trivia", "trivia", reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            trailer = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trailer", "trailer", reader)
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            media = mapOfStringIntAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("media", "media", reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            connections = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("connections", "connections", reader)
            mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six properties were read, so no defaults are needed
    if (mask0 == -64) {
      return MovieCountersEntity(
          collections = collections,
          news = news,
          trivia = trivia,
          trailer = trailer,
          media = media as Map<String, Int>,
          connections = connections
      )
    } else {
      // The arguments are the six properties, the int mask and a null marker. Each set mask bit
      // makes the constructor substitute the declared default for that argument.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MovieCountersEntity> = this.constructorRef ?:
          MovieCountersEntity::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, Map::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          collections,
          news,
          trivia,
          trailer,
          media,
          connections,
          mask0,
          null
      )
    }
  }

  /**
   * All six keys are always written, so reading the output back takes the direct-constructor
   * branch.
   */
  override fun toJson(writer: JsonWriter, value_: MovieCountersEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collections")
    intAdapter.toJson(writer, value_.collections)
    writer.name("news")
    intAdapter.toJson(writer, value_.news)
    writer.name("trivia")
    intAdapter.toJson(writer, value_.trivia)
    writer.name("trailer")
    intAdapter.toJson(writer, value_.trailer)
    writer.name("media")
    mapOfStringIntAdapter.toJson(writer, value_.media)
    writer.name("connections")
    intAdapter.toJson(writer, value_.connections)
    writer.endObject()
  }
}
