package com.cytavio.api.cytavio.repository

import api.LayoutUtils.flattenPairs
import api.ProfilePhotoBody
import api.WsConnection
import com.cytavio.api.cytavio.SecureStorageException
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.squareup.moshi.JsonEncodingException
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.http.parametersOf
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

/**
 * One server call, in the shape FeedbackApiClient uses: a GET carries the method name and all
 * parameters in the query; a POST sends the parameters as a form (multipart with the photo when one
 * is given) and only the method name in the query. The envelope is unwrapped: a non-zero resultCode
 * is thrown as ApiError. A dropped socket gets a fresh client; the other transient failures are
 * retried stepping through WsConnection.retryDelays, as FeedbackApiClient does.
 */
internal suspend inline fun <reified T> WsConnection.call(
    method: String,
    post: Boolean,
    params: Array<Pair<String, Any?>>,
    photo: InputStream? = null,
): T {
    val photoBytes = photo?.readBytes()
    var recreated = false
    while (true) {
        try {
            val response = when {
                photoBytes != null -> client.submitFormWithBinaryData(formData(ProfilePhotoBody(params, photoBytes.inputStream()))) {
                    url.parameters.append("method", method)
                }
                post -> client.submitForm(formParameters = parametersOf(*flattenPairs(params))) {
                    url.parameters.append("method", method)
                }
                else -> client.get {
                    url.parameters.appendAll(parametersOf("method" to listOf(method), *flattenPairs(params)))
                }
            }
            return response.body<ApiDataResult<T>>().getOrThrow()
        } catch (e: Throwable) {
            if (e is SocketException && !recreated) {
                client = createClient()
                recreated = true
                continue
            }
            retryOrThrow(e)
        }
    }
}

/** Returns when the call should be retried, otherwise reports and rethrows [e]. */
@PublishedApi
internal suspend fun WsConnection.retryOrThrow(e: Throwable) {
    val retryable = when (e) {
        is JsonEncodingException -> e.message?.contains("Unterminated string") == true
        is SSLException, is SecureStorageException, is ConnectTimeoutException, is ConnectException,
        is UnknownHostException, is HttpRequestTimeoutException, is TimeoutCancellationException,
        is SocketTimeoutException -> true
        else -> false
    }
    val index = retryDelays.indexOf(currentDelay)
    if (!retryable || index == -1 || index == retryDelays.lastIndex) {
        logger.exception(e)
        throw e
    }
    if (e is SecureStorageException) delay(currentDelay.toLong())
    currentDelay = retryDelays[index + 1]
}
