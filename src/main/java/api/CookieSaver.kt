/*
 * Seeds the cookie store with the saved auth cookie for host, writing through cookieStore rather
 * than the storage argument, and does nothing when none is stored.
 */
package api

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Url

class CookieSaver(val cookieStore: CookieStorage, val host: String) : suspend (CookiesStorage) -> Unit {
    override suspend operator fun invoke(storage: CookiesStorage) {
        cookieStore.getAuthCookie()?.let { cookie ->
            cookieStore.saveAuthCookie(Url(host), cookie)
        }
    }
}
