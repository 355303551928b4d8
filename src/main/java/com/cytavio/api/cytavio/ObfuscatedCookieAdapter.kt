/*
 * Builds a Cookie from a JSON object by looking at each value's token type instead of its key. A
 * nested object is read as the expiry date by the injected dateAdapter. A number becomes maxAge. A
 * string becomes either a CookieEncoding or the cookie value. Name, domain and path are fixed.
 * Writing goes through a Moshi adapter for Cookie, which is taken from JsonFactory and built
 * lazily on the first toJson call.
 */
package com.cytavio.api.cytavio

import api.JsonFactory
import com.squareup.moshi.Moshi
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.util.date.GMTDate
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ObfuscatedCookieAdapter(val dateAdapter: JsonAdapter<GMTDate?>) :
  JsonAdapter<Cookie?>() {
  
  val lazyHelper: Lazy<JsonFactory> = lazy { JsonFactory() }
  val fallbackAdapter: Lazy<JsonAdapter<Cookie?>> = lazy { (lazyHelper.value.invoke() as Moshi).adapter(Cookie::class.java) }
  
  @FromJson
  override fun fromJson(reader: JsonReader): Cookie {
    var date: GMTDate? = null
    var cookieValue: String = ""
    var maxAge: Int = 0
    var encoding: CookieEncoding = CookieEncoding.RAW
    
    
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> {
          try {
            // Any exception from the date adapter is swallowed, and date keeps its earlier value,
            // which starts as null.
            date = dateAdapter.fromJson(reader)
          } catch (e: Throwable) {
          }
        }
        // Each number token overwrites maxAge, so the last number in the object wins, and nextInt
        // throws for fractional or out-of-range values.
        JsonReader.Token.NUMBER -> maxAge = reader.nextInt()
        JsonReader.Token.STRING -> {
          val text = reader.nextString()
          val encodingNames = CookieEncoding.values().map {
            it.name
          }
          
          // A string equal to an enum constant name, for example "RAW", sets the encoding; the
          // match is case-sensitive.
          if (encodingNames.contains(text)) encoding = CookieEncoding.valueOf(text!!)
          else {
            // Any other string is kept only if it contains "user_id", case-sensitively; a later
            // match replaces an earlier one, and with no match the value stays empty.
            if (text!!.contains("user_id", false)) cookieValue = text
          }
        }
        else -> {
          // Booleans, nulls and arrays are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no matching fields the cookie still has value "", encoding RAW, maxAge 0 and no expiry.
    return Cookie(
      name = "auth",
      value = cookieValue,
      encoding = encoding,
      maxAge = maxAge,
      expires = date,
      domain = ".films.example",
      path = "/"
    )
  }
  
  @ToJson
  override fun toJson(writer: JsonWriter, value: Cookie?) {
    // The first call creates the Moshi adapter; later calls reuse it.
    fallbackAdapter.value.toJson(writer, value)
    return
  }
  
}
