/*
 * Keeps one WebSocket session to the API server and feeds its frames to a caller's collector.
 * subscribe closes any earlier session and retries connecting on listed network and storage
 * errors, stepping currentDelay through retryDelays. Once connected, it sends an auth message and
 * collects frames until the channel ends. currentDelay is shared across calls and only moves
 * forward until reset restores the first step.
 */
package api

import android.content.Context
import app.display.Logger2
import com.cytavio.api.cytavio.SecureStorageException
import com.cytavio.api.cytavio.WsMessage
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class WsConnection(
    val config: SessionCallbacks,
    val platform: CookieStorage,
    val logger: Logger2,
    val scope: NetworkLogCallback
) {
    /**
     * Waits in milliseconds, as passed to delay; the order sets how the wait grows after each
     * retried failure.
     */
    val retryDelays = listOf(
        5_000,
        10_000,
        30_000,
        90_000
    )
    /**
     * Must equal one of retryDelays, since subscribe looks it up with indexOf and gives up on -1.
     */
    var currentDelay: Int = retryDelays.first()
    var session: DefaultClientWebSocketSession? = null

    fun createClient() = HttpClient(
        OkHttp,
        HttpClientConfigurer(
            debug = true,
            config,
            VALIDATE_CACHE,
            false,
            logger,
            platform,
            "${ServerAddress.base ?: "https://api.movieapp.example"}/1.0.3/"
        ) {
            // Reads currentDelay each time it runs, so a client built earlier still sees later
            // steps.
            currentDelay.toLong()
        }
    )

    /**
     * Rebuilt by subscribe at most once per call, after its first SocketException.
     */
    var client = createClient()

    /**
     * A new start connects with the shortest wait again.
     */
    fun reset() {
        currentDelay = retryDelays.first()
    }

    /**
     * Nothing thrown inside reaches the caller: the outer catch logs it and finally closes the
     * session.
     */
    suspend fun subscribe(userId: Int?, handler: FlowCollector<WsMessage>) {
        logger.info("[WS] subscribe $userId")

        session?.close()

        try {
            var adapter: JsonAdapter<WsMessage>? = null
            var recreated = false

            // Only the connection attempt is retried, stepping through retryDelays
            while (true) {
                try {
                    session = client.webSocketSession(WebSocketSessionConfigurer())
                } catch (e: Throwable) {
                    // ConnectException is a SocketException, so a refused connection also gets
                    // this single rebuild, without advancing currentDelay.
                    if (e is SocketException && !recreated) {
                        client = createClient()
                        recreated = true
                        continue
                    }

                    // Only these failure types are retried; any other is logged and rethrown, then
                    // logged again by the outer catch.
                    if (e !is JsonEncodingException &&
                        e !is SSLException &&
                        e !is SocketTimeoutException &&
                        e !is SecureStorageException &&
                        e !is ConnectException &&
                        e !is TimeoutCancellationException &&
                        e !is HttpRequestTimeoutException &&
                        e !is SocketTimeoutException &&
                        e !is ConnectTimeoutException &&
                        e !is UnknownHostException
                    ) {
                        logger.exception(e)
                        throw e
                    }

                    // Among encoding errors, only messages containing "Unterminated string"
                    // (case-sensitive) are retried.
                    if (e is JsonEncodingException && !(e.message ?: "").contains("Unterminated string", false)) {
                        throw e
                    } else if (e is JsonEncodingException) {
                        logger.exception(e)
                    }

                    // Only a storage error sleeps here; other retried errors reconnect at once
                    // with the next step.
                    if (e is SecureStorageException) {
                        delay(currentDelay.toLong())
                    }

                    // Example: at 10_000 the index is 1, so the next try uses 30_000; at 90_000
                    // the index is last, so the error is rethrown.
                    val newDelayIndex = retryDelays.indexOf(currentDelay)

                    if (newDelayIndex == -1 || newDelayIndex == retryDelays.lastIndex) {
                        logger.exception(e)
                        throw e
                    }

                    currentDelay = retryDelays[newDelayIndex + 1]
                    continue
                }

                // Assigned only once a session opens, so the later adapter!! cannot fail.
                adapter = Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build().adapter(WsMessage::class.java)

                session?.let {
                    // A null userId appears as JSON null, and the secret is then made from the
                    // string "null".
                    val authPayload = """{"action":"auth","user_id":$userId,"secret":"${config.createSecret(userId.toString())}"}"""
                    it.outgoing.send(Frame.Text(authPayload))
                }
                break
            }

            // Runs until the incoming channel closes.
            session?.incoming?.let { frame ->
                frame.consumeAsFlow().collect(WsFrameCollector(handler, this, adapter!!))
            }
        } catch (e: Throwable) {
            logger.exception(e)
        } finally {
            // Closes the session whether collection ended, failed or was cancelled.
            session?.close()
        }
    }

    /**
     * Here createSecret produces the auth secret; the whole object also goes to
     * HttpClientConfigurer.
     */
    interface SessionCallbacks {
        val cookie: String

        suspend fun setCookie(value: String?)

        suspend fun setFilters()

        fun createNewCookieWrapper(cookie: String): String

        val deviceId: String

        fun createSecret(n: String): String

        val context: Context

        suspend fun createRequestWrapper(): List<Pair<String, String>>

        suspend fun onServerHeaders(headers: ArrayList<Pair<String, String>>)
    }
}
