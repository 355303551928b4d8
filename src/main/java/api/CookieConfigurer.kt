/*
 * Points HttpCookies at an adapter over the app's CookieStorage and seeds it through CookieSaver
 * for host.
 */
package api

import io.ktor.client.plugins.cookies.HttpCookies

class CookieConfigurer(
    val cookieStorage: CookieStorage,
    val host: String,
) : Function1<HttpCookies.Config, Unit> {
    override operator fun invoke(config: HttpCookies.Config) {
        config.storage = CookieStorageAdapter(cookieStorage)
        config.default(CookieSaver(cookieStorage, host))
    }
}
