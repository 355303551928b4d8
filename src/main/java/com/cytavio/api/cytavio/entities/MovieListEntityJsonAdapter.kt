/*
 * Converts MovieListEntity to and from a JSON object with list, hasMore and count keys. fromJson
 * reads the known keys, skips all others and tracks the keys it has seen in mask0. When all three
 * are present it calls the constructor directly. Otherwise it calls the default-filling
 * constructor through a reflection lookup cached in constructorRef. toJson always writes all three
 * keys.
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
 * Generated adapter for [MovieListEntity].
 */
internal class MovieListEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MovieListEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "list", "hasMore",
      "count")

  /**
   * List elements are decoded by whatever adapter the moshi instance supplies for MovieEntity.
   */
  private val listOfMovieEntityAdapter: JsonAdapter<List<MovieEntity>> =
      moshi.adapter<List<MovieEntity>>(
          Types.newParameterizedType(List::class.java,
          MovieEntity::class.java), emptySet(),
      "list")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasMore")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  @Volatile
  private var constructorRef: Constructor<MovieListEntity>? =
      null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MovieListEntity").append(')') }

  override fun fromJson(reader: JsonReader): MovieListEntity {
    var list: List<MovieEntity>? = null
    var hasMore: Boolean = false
    var count: Int = 0
    // Bits 0x1, 0x2 and 0x4 clear as list, hasMore and count are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any of the three keys throws instead of using the default.
            list = listOfMovieEntityAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("list", "list", reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            hasMore = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("hasMore", "hasMore",
                reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            count = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("count", "count", reader)
            mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were read, so no defaults are needed
    if (mask0 == -8) {
      return MovieListEntity(
          list = list as List<MovieEntity>,
          hasMore = hasMore,
          count = count
      )
    } else {
      // The fourth parameter is the mask and the last takes the marker, which is passed as null.
      // Set bits make the constructor use emptyList, false or 0.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MovieListEntity> = this.constructorRef ?:
          MovieListEntity::class.java.getDeclaredConstructor(List::class.java, Boolean::class.java,
          Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          list,
          hasMore,
          count,
          mask0,
          null
      )
    }
  }

  /**
   * The output always holds all three keys, in the order list, hasMore, count.
   */
  override fun toJson(writer: JsonWriter, value_: MovieListEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfMovieEntityAdapter.toJson(writer, value_.list)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
