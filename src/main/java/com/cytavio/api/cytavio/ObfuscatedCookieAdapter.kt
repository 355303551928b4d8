package com.cytavio.api.cytavio

import androidx.lifecycle.f1_2
import api.JsonFactory
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.util.date.GMTDate
import jn.q_2
import rl.h0_2
import rl.p_2
import rl.r_2
import rl.u_2
import rl.u_2.b_2
import rl.z_2
import vq.u

class ObfuscatedCookieAdapter(val dateAdapter: r_2<GMTDate?>) :
  r_2<Cookie?>() {
  
  /**
   * Both are built lazily, on first use.
   */
  val lazyHelper: q_2<JsonFactory> = f1_2.k { JsonFactory() }
  val fallbackAdapter: q_2<r_2<Cookie?>> = f1_2.k { lazyHelper.value.adapter<Cookie?>() }
  
  @p_2
  override fun fromJson(reader: u_2): Cookie {
    var date: GMTDate? = null
    var cookieValue: String = ""
    var maxAge: Int = 0
    var encoding: CookieEncoding = CookieEncoding.RAW
    
    
    reader.c()
    // Fields are told apart by token kind, not by key. An object is the expiry, a number is the
    // max age, and a string is either an encoding name or the value.
    loop@ while (reader.m()) {
      when (reader.L()) {
        b_2.BEGIN_OBJECT -> {
          try {
            // A date that fails to parse is dropped, and the cookie is built without an expiry.
            date = dateAdapter.fromJson(reader)
          } catch (e: Throwable) {
          }
        }
        b_2.NUMBER -> maxAge = reader.t()
        b_2.STRING -> {
          val text = reader.K()
          val encodingNames = CookieEncoding.values().map {
            it.name
          }
          
          if (encodingNames.contains(text)) encoding = CookieEncoding.valueOf(text!!)
          else {
            // A string that is not an encoding name becomes the value only when u("user_id",
            // false) holds.
            if (text!!.u("user_id", false)) cookieValue = text
          }
        }
        else -> {
          reader.e0()
        }
      }
    }
    reader.j()
    // Name, domain and path are fixed. Only the value, encoding, max age and expiry come from the
    // JSON.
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
  
  @h0_2
  override fun toJson(writer: z_2, value: Cookie?) {
    fallbackAdapter.value.toJson(writer, value)
    return
  }
  
}
