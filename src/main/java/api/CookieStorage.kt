/*
 * Keeps the auth cookie both in an in-memory cookie jar and as a JSON list in the session store.
 * saveAuthCookie adds the cookie to the jar, then persists a single auth cookie chosen from the
 * stored and jar cookies. getAuthCookie and loadCookies read only the stored JSON, so they see a
 * cookie only after it was saved.
 */
package api

import app.display.Logger2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import java.util.ArrayList

class CookieStorage(
    private val store: WsConnection.SessionCallbacks,
    private val logger: Logger2,
) {

    var cookieDao = AcceptAllCookiesStorage()

    private val cookieAdapter: JsonAdapter<List<Cookie>> = Moshi.Builder()
        .add(CookieAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(Types.newParameterizedType(List::class.java, Cookie::class.java))

    suspend fun saveAuthCookie(config: Url, cookie: Cookie) {
        cookieDao.addCookie(config, cookie)
        val cookies = ArrayList<Cookie>()
        cookieDao.get(config).forEach {
            if (it.name == "auth") cookies.add(it)
        }

        // Stored cookies come first and jar cookies last, so lastOrNull picks the jar's newest
        // auth cookie; with none at all, an empty list is stored.
        val cookieList = loadCookies() + cookies
        val cookie = cookieList.lastOrNull { it.name == "auth" }
        val json = cookieAdapter.toJson(listOfNotNull(cookie))
        store.setCookie(json)
    }

    /**
     * Forgets the auth cookie: the client's cookie jar and the stored copy.
     */
    suspend fun deleteCookie() {
        cookieDao = AcceptAllCookiesStorage()
        store.setCookie(null)
    }

    fun getAuthCookie(): Cookie? =
        loadCookies().lastOrNull { it.name == "auth" }

    fun loadCookies(): List<Cookie> {
        val json = store.cookie
        return try {
            cookieAdapter.fromJson(json)
        } catch (th: Throwable) {
            // Blank stored JSON still yields an empty list but is not logged, so only unparsable
            // non-empty data reports an exception.
            if (json.isNotEmpty()) {
                logger.exception(th)
            }
            emptyList()
        }.orEmpty()
    }
}
