/*
 * Decodes a polymorphic search result by trying each adapter in list order on a lookahead copy of
 * the reader, and the first non-null result whose mixtypeIsCorrect is true wins. Any exception,
 * including the InvalidMixtype thrown for a wrong mixtype, moves on to the next adapter. The real
 * value is then skipped, and UnknownSearchResultEntity is returned when nothing matched, so
 * fromJson never returns null.
 */
package app.json.adapters

import com.cytavio.api.cytavio.adapters.InvalidMixtype
import com.cytavio.api.cytavio.entities.SearchResultEntity
import com.cytavio.api.cytavio.entities.UnknownSearchResultEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class SearchResultAdapter(val adapters: List<JsonAdapter<out SearchResultEntity>>) :
    JsonAdapter<Any?>() {
  override fun toJson(writer: JsonWriter, value: Any?) {
    value as SearchResultEntity?

    TODO()
  }

  override fun fromJson(reader: JsonReader): Any {
    var result: SearchResultEntity? = null
    for (r in adapters) {
      if (result == null) {
        val peeked = reader.peekJson()
        try {
          result = r.fromJson(peeked)?.also {
            if (!it.mixtypeIsCorrect)
              throw InvalidMixtype()
          }
        } catch (e: Throwable) {
          // not parsable by this adapter, try the next one
        }
        peeked.close()
      }
    }

    reader.skipValue()
    return result ?: UnknownSearchResultEntity()
  }
}
