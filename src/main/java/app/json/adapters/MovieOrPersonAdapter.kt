/*
 * Decodes a value that can match several entity shapes. Each adapter, in list order, reads a
 * lookahead copy until one yields a non-null result that passes the isMovie check. Failures are
 * swallowed, the real value is then skipped, and fallback is returned if nothing matched.
 */
package app.json.adapters

import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class MovieOrPersonAdapter<T>(val fallback: T, val adapters: List<JsonAdapter<*>>) :
    JsonAdapter<T>() {
  override fun toJson(writer: JsonWriter, value: T?) {
    TODO()
  }

  override fun fromJson(reader: JsonReader): T? {
    var result: T? = null
    for (r in adapters) {
      if (result == null) {
        // peekJson gives an independent cursor over the same value, so a failed attempt leaves the
        // real reader in place for the next adapter.
        val peeked = reader.peekJson()
        try {
          val res = r.fromJson(peeked) as T
          result = when(res) {
            is MovieEntity -> {
              // A MovieEntity must have isMovie true and a PersonEntity must have it false;
              // throwing here sends control to the catch, so the next adapter is tried.
              if (res.isMovie != true) throw IllegalStateException("MovieEntity with `isMovie == ${res.isMovie}`")
              res
            }
            is PersonEntity -> {
              if (res.isMovie != false) throw IllegalStateException("PersonEntity with `isMovie == ${res.isMovie}`")
              res
            }
            else -> res
          }
        } catch (e: Throwable) {
          // not parsable by this adapter, try the next one
        }
        peeked.close()
      }
    }
    reader.skipValue()
    return result ?: this.fallback
  }
}
