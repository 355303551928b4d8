/*
 * Points a Ktor request at the server's ws path, using ws when ServerAddress uses plain HTTP and
 * wss otherwise, including when ServerAddress.url is null.
 */
package api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.path

class WebSocketSessionConfigurer : (HttpRequestBuilder) -> Unit {
    override fun invoke(webSocketSession: HttpRequestBuilder) {
        val url = webSocketSession.url
        // WebSocket protocol with its default port
        url.protocol = if (ServerAddress.url?.protocol == URLProtocol.HTTP) URLProtocol.WS else URLProtocol.WSS
        // Without a configured address, this is the chosen protocol's default, for example 443 for
        // wss.
        url.port = ServerAddress.url?.port ?: url.protocol.defaultPort
        url.host = ServerAddress.url?.host ?: "api.movieapp.example"
        url.path("ws")
    }
}
