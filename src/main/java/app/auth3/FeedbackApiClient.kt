/*
 * Sends named API methods through the session's HTTP client and unwraps each reply as an
 * ApiDataResult. The public overrides only build parameter pairs and pick a transport:
 * refreshToken goes through connection as a GET, the others through request as a form POST. Both
 * transports loop until a call succeeds or checkFailure rethrows. A SocketException first swaps in
 * a new client, while other failures step session.currentDelay along session.retryDelays. That
 * delay lives on the shared session and is not reset here, so it carries across calls.
 */
package app.auth3

import android.os.Build
import api.WsConnection
import api.LayoutUtils.flattenPairs
import app.api.AuthApiService
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.cytavio.api.cytavio.SecureStorageException
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.http.parametersOf
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

class FeedbackApiClient(
    private val session: WsConnection,
) : AuthApiService {

    /**
     * Moshi adapter for a flat string-to-string map, used only by register to encode device and
     * locale details as one JSON string.
     */
    private val mapAdapter = Moshi
        .Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter<Map<String, String>>(Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ))

    override suspend fun register(
        email: String,
        message: String,
        country: String,
        language: String,
        applicationVersion: String,
    ): Any {
        // For example, manufacturer "Acme" and model "X1" give "Acme X1".
        val systemModel = listOf(Build.MANUFACTURER, Build.MODEL).joinToString(" ")
        // Release name plus API level, e.g. "14 (34)".
        val systemVersion = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
        val info = mapAdapter.toJson(
            mapOf(
                "country" to country,
                "language" to language,
                "applicationVersion" to applicationVersion,
                "systemModel" to systemModel,
                "systemVersion" to systemVersion,
            )
        )
        // Posts method addFeedback. The info map travels as a single JSON-encoded form field, not
        // as separate fields.
        return request(
            "addFeedback",
            arrayOf(
                "email" to email,
                "message" to message,
                "version" to "1.0.3",
                "info" to info,
            )
        )
    }

    override suspend fun login(
        type: String,
        token: String?,
    ): Any = request(
        "unsubscribePush",
        arrayOf(
            "type" to type,
            "token" to token,
        )
    )

    override suspend fun refreshToken(
        country: String,
        language: String,
    ): Any = connection(
        "saveLng",
        arrayOf(
            "country" to country,
            "language" to language,
        )
    )

    override suspend fun sendFeedback(
        type: String,
        token: String?,
        settings: List<String>?,
    ): Any = request(
        "subscribePush",
        arrayOf(
            "type" to type,
            "token" to token,
            "settings" to settings?.joinToString(",")
        )
    )

    // GET request: the method name and all parameters go into the query string.
    private suspend fun connection(
        method: String,
        params: Array<Pair<String, String?>>,
    ): Any {
        var client = session.client
        var recreated = false
        while (true) {
            try {
                // A null payload yields a new Any, so callers never receive null.
                return client.get {
                    // The method pair comes first, then the pairs from params via flattenPairs,
                    // all appended to the URL query.
                    url.parameters.appendAll(parametersOf("method" to listOf(method), *flattenPairs(params)))
                }.body<ApiDataResult<Any>>().getOrThrow() ?: Any()
            } catch (e: Throwable) {
                // A dropped socket gets a fresh client once per call, stored on the session so later
                // calls reuse it. This path never advances currentDelay.
                if (e is SocketException && !recreated) {
                    client = session.createClient()
                    session.client = client
                    recreated = true
                    continue
                }
                checkFailure(e)
            }
        }
    }

    // POST request: parameters are sent as a form body, the method name in the query string.
    private suspend fun request(
        method: String,
        params: Array<Pair<String, String?>>,
    ): Any {
        var client = session.client
        var recreated = false
        while (true) {
            try {
                // The form body holds only params, and the method is still sent in the query.
                return client.submitForm(formParameters = parametersOf(*flattenPairs(params))) {
                    url.parameters.appendAll(parametersOf("method" to listOf(method)))
                }.body<ApiDataResult<Any>>().getOrThrow() ?: Any()
            } catch (e: Throwable) {
                // A dropped socket gets a fresh client once per call, stored on the session so later
                // calls reuse it. This path never advances currentDelay.
                if (e is SocketException && !recreated) {
                    client = session.createClient()
                    session.client = client
                    recreated = true
                    continue
                }
                checkFailure(e)
            }
        }
    }

    /**
     * SSLException and JsonEncodingException are not listed, because checkFailure admits them
     * separately, so this check alone does not decide retries.
     */
    private fun isRetryable(e: Throwable) = when (e) {
        is SecureStorageException,
        is ConnectTimeoutException,
        is ConnectException,
        is UnknownHostException,
        is HttpRequestTimeoutException,
        is TimeoutCancellationException,
        is SocketTimeoutException -> true
        else -> false
    }

    // Returns normally when the request should be retried with the next delay, otherwise rethrows.
    private suspend fun checkFailure(e: Throwable) {
        val isJson = e is JsonEncodingException
        if (isJson || e is SSLException || isRetryable(e)) {
            if (isJson) {
                // A null message also fails this test, so only JSON errors mentioning an
                // unterminated string are retried. Other JSON errors propagate without being
                // logged here.
                if (e.message?.contains("Unterminated string") != true) {
                    throw e
                }
                session.logger.exception(e)
            }
            if (e is SecureStorageException) {
                // Only this exception waits before retrying, using the delay as it stands before
                // being advanced. Every other retryable error loops straight back with no pause in
                // this class.
                delay(session.currentDelay.toLong())
            }
            val index = session.retryDelays.indexOf(session.currentDelay)
            // An index of -1 means currentDelay is not in retryDelays. Example: with retryDelays
            // [1, 2, 4] and currentDelay 1, successive retries set 2, then 4, and a failure at 4
            // is logged and rethrown.
            if (index == -1 || index == session.retryDelays.size - 1) {
                session.logger.exception(e)
                throw e
            } else {
                // This is written to the shared session, so a later call starts from the advanced
                // delay.
                session.currentDelay = session.retryDelays[index + 1]
            }
        } else {
            session.logger.exception(e)
            throw e
        }
    }
}
