package api

import io.ktor.http.Url

/**
 * The setting that points the client (REST, cookies and WebSocket) at another server, such as the
 * stand-in server of the tests: the system property "cytavio.server", a scheme, host and port like
 * "http://127.0.0.1:8080". Unset, the hosts written in the code are used, over HTTPS and WSS.
 */
object ServerAddress {
    val base: String? get() = System.getProperty("cytavio.server")?.trimEnd('/')

    val url: Url? get() = base?.let(::Url)
}
