package api

import app.auth4.WsMessageCollector
import app.display.Logger2
import br.g
import com.cytavio.api.cytavio.SecureStorageException
import com.cytavio.api.cytavio.WsMessage
import com.cytavio.kinoriumapp.App
import com.squareup.moshi.JsonEncodingException
import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kn.J
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import rl.e0_2
import rl.r_2
import vq.u

class WsConnection(
    private val config: SessionCallbacks,
    private val platform: CookieStorage,
    val logger: Logger2,
    private val scope: NetworkLogCallback
) {
    val retryDelays = listOf(
        5_000,
        10_000,
        30_000,
        90_000
    )
    var currentDelay: Int = retryDelays.J()
        private set
    private var session: km.c_2? = null

    private fun createClient() = HttpClient(
        bm.a_2.a,
        HttpClientErrorReporter(
            debugBuild = true,
            config,
            VALIDATE_CACHE,
            false,
            logger,
            platform,
            "https://api.movieapp.example/1.0.3/"
        ) {
            logger.info(it)
        }
    )

    private var client = createClient()

    suspend fun subscribe(userId: Int?, handler: WsMessageCollector) {
        logger.info("[WS] subscribe $userId")

        session?.close()

        try {
            var adapter: r_2<WsMessage>? = null

            // Only the connection attempt is retried, stepping through retryDelays
            while (true) {
                try {
                    session = client.webSocketSession(WebSocketSessionConfigurer())
                } catch (e: Throwable) {
                    if (e is SocketException) {
                        client = createClient()
                        continue
                    }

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

                    if (e is JsonEncodingException && !(e.message ?: "").u("Unterminated string", false)) {
                        throw e
                    } else if (e is JsonEncodingException) {
                        logger.exception(e)
                    }

                    if (e is SecureStorageException) {
                        delay(currentDelay.toLong())
                    }

                    val newDelayIndex = retryDelays.indexOf(currentDelay)

                    if (newDelayIndex == -1 || newDelayIndex == retryDelays.lastIndex) {
                        logger.exception(e)
                        throw e
                    }

                    currentDelay = retryDelays[newDelayIndex + 1]
                    continue
                }

                adapter = e0_2(e0_2.a_2().apply { d(ul.b_2()) }).a(WsMessage::class.java)

                session?.let {
                    val authPayload = """{"action":"auth","user_id":$userId,"secret":"${config.createSecret(userId.toString())}"}"""
                    it.n.w(Frame.Text(authPayload))
                }
                break
            }

            session?.n?.r()?.let { frame ->
                frame.g().d(WsFrameCollector(handler, this, adapter!!))
            }
        } catch (e: Throwable) {
            logger.exception(e)
        } finally {
            session?.close()
        }
    }

    interface SessionCallbacks {
        fun sessionToken(): String

        suspend fun storeSession(value: String)

        suspend fun refreshSession()

        fun encode(value: String): String

        fun clientInfo(): String

        fun createSecret(userId: String): String

        val context: App

        suspend fun clearSession()

        suspend fun storeItems(items: ArrayList<*>)
    }
}
