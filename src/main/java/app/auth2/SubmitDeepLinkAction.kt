/*
 * Resolves a redirect deep link by issuing a GET through the shared connection client and reading
 * the Location header, either from the response or from a RedirectResponseException. Network
 * failures of the listed kinds are retried in a loop paced by the connection's retryDelays and
 * currentDelay. The loop advances currentDelay and leaves it changed on the shared connection.
 * Failures that escape are logged with the source and the link, and the result is then Uri.EMPTY.
 */
package app.auth2

import android.net.Uri
import app.extension.parseUri
import app.ui3.DeepLinkResolver
import com.cytavio.api.cytavio.SecureStorageException
import com.squareup.moshi.JsonEncodingException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException

/**
 * Transform a redirect deep link into final destination
 */
class SubmitDeepLinkAction(
        private val viewModel: AuthSubmitViewModel2,
        private val deepLink: DeepLinkResolver.NavTarget.Redirect,
        private val source: Uri
) {
    suspend operator fun invoke(scope: CoroutineScope): Uri {
        with(viewModel.logger) {
            val url = deepLink.uri
            try {
                var location = ""
                var client = viewModel.wsConnection.client
                // Limits client rebuilding to one per invocation; a second SocketException falls
                // into the else branch and is rethrown.
                var recreated = false
                try {
                    while (true) // Retry until a response arrives or retrying gives up
                    {
                        try {
                            val response = HttpStatement(HttpRequestBuilder().apply {
                                this.url.takeFrom(url.toString()) // Put deep link
                                this.method = HttpMethod.Get
                            }, client)
                                    .execute()

                            // A missing header yields an empty location, which still ends the
                            // loop.
                            location = response.headers["Location"] ?: ""

                            break // Got redirect URI, exit
                        } catch (e: Throwable) {
                            // A socket failure rebuilds the client once per call and stores it on the
                            // repository, then retries without advancing the delay.
                            if (e is java.net.SocketException && !recreated) {
                                viewModel.wsConnection.run {
                                    client = createClient()
                                    this.client = client
                                }
                                recreated = true
                            } else {
                                // The listed exceptions advance the retry delay and loop again;
                                // anything else is logged and rethrown, ending the loop.
                                when (e) {
                                    is JsonEncodingException,
                                    is SSLException,
                                    is SocketTimeoutException,
                                    is SecureStorageException,
                                    is ConnectException,
                                    is TimeoutCancellationException,
                                    is HttpRequestTimeoutException,
                                    is ConnectTimeoutException,
                                    is UnknownHostException -> {
                                        viewModel.wsConnection.run {
                                            // Only truncated JSON is retried
                                            if (e is JsonEncodingException) {
                                                if (!(e.message ?: "").contains("Unterminated string")) {
                                                    throw e
                                                }
                                                logger.exception(e)
                                            }

                                            // Wait before retrying after a secure storage failure
                                            if (e is SecureStorageException) {
                                                // Only this type actually waits; the other retryable
                                                // errors loop again immediately.
                                                delay(currentDelay.toLong())
                                            }

                                            // Step to the next retry delay
                                            val delayIndex = retryDelays.indexOf(currentDelay)

                                            if (delayIndex != -1 && delayIndex != retryDelays.size - 1) {
                                                currentDelay = retryDelays[delayIndex + 1]
                                            } else // Failed at last point
                                            {
                                                logger.exception(e)

                                                throw e
                                            }
                                        }
                                    }
                                    else -> {
                                        viewModel.wsConnection.logger.exception(e)
                                        throw e
                                    }
                                }
                            }
                        }
                    }
                } catch (e: RedirectResponseException) {
                    // Ktor raises this for 3xx responses under response validation, so the
                    // redirect target is read from the exception's response.
                    location = e.response.headers["Location"] ?: ""
                }

                return parseUri(location)
            } catch (e: Exception) {
                // Exceptions from parsing or rethrown by the retry loop end up here: they are
                // recorded as an event and an exception rather than propagated.
                event("submitDeepLink", "source $source, result $url")

                exception(e)
            }

            // Reached only after a logged failure, so callers get an empty Uri rather than an
            // exception.
            return Uri.EMPTY
        }
    }
}
