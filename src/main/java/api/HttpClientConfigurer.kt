/*
 * Builds the full HttpClient setup from its constructor values and installs each plugin with its
 * own configurer class. Errors are raised by a validator, and redirects are left to callers. The
 * same session callbacks feed the engine, the User-Agent header and the request cache plugin,
 * while logger reaches both logging and JSON decoding.
 */
package api

import app.display.Logger2
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.util.AttributeKey

class HttpClientConfigurer(
    val debug: Boolean,
    val tokenProvider: WsConnection.SessionCallbacks,
    val responseAttribute: AttributeKey<Unit>,
    val enableTcpCaching: Boolean,
    val logger: Logger2,
    val cookieStorage: CookieStorage,
    val host: String,
    val deviceInfo: () -> Long,
) : Function1<HttpClientConfig<OkHttpConfig>, Unit> {
    override operator fun invoke(client: HttpClientConfig<OkHttpConfig>) {
        client.engine(EngineConfigurer(tokenProvider))
        // Redirects come back as answers: a deep link's Location is read from them.
        client.followRedirects = false
        // Any status that does not pass becomes an exception. responseAttribute marks the saved
        // copies so the validator does not throw twice.
        client.install(HttpCallValidator) { validateResponse(ResponseExceptionHandler(responseAttribute)) }
        client.install(UserAgent) { agent = tokenProvider.deviceId }
        // Only debug builds advertise compressed responses.
        if (debug) client.install(ContentEncoding, QualityWeightsConfigurer())
        client.install(Logging, HttpCacheConfigurer(enableTcpCaching, logger))
        client.install(HttpCookies, CookieConfigurer(cookieStorage, host))
        client.install(ContentNegotiation, ContentTypeConfigurer(0, logger))
        // Installed with no timeouts set here.
        client.install(HttpTimeout)
        client.install(RequestCachePlugin, DefaultRequestConfigurer(0, tokenProvider, deviceInfo))
        client.install(WebSockets)
    }
}
