/*
 * Registers a Moshi adapter for Ktor cookies. For the Cookie type it builds an adapter that uses
 * Moshi's GMTDate adapter. For any other type it returns null, so Moshi keeps searching its other
 * factories.
 */
package api

import com.cytavio.api.cytavio.ObfuscatedCookieAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.ktor.http.Cookie
import io.ktor.util.date.GMTDate
import java.lang.reflect.Type

class CookieAdapterFactory : JsonAdapter.Factory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
		return when (type) {
			Cookie::class.java -> ObfuscatedCookieAdapter(moshi.adapter(GMTDate::class.java))
			else               -> null
		}
	}
}
