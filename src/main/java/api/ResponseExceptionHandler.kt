/*
 * Validates each response, turning error statuses into Ktor response exceptions. Statuses below
 * 300, 302, 304 and already-marked calls pass through. The failing call is saved and marked first,
 * so the thrown exception carries a readable response and checking that saved call does not throw
 * again.
 */
package api

import io.ktor.client.call.save
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey

/** Marks the calls ResponseExceptionHandler has saved, so they are not checked again. */
val VALIDATE_CACHE = AttributeKey<Unit>("ValidateCache")

class ResponseExceptionHandler(
    val skipAttribute: AttributeKey<Unit>,
) : suspend (HttpResponse) -> Unit {
    override suspend operator fun invoke(response: HttpResponse) {
        val statusCode = response.status.value
        val originCall = response.call

        // 302 and 304 are passed through like successful responses.
        if (
            statusCode < 300 ||
            statusCode == 304 ||
            statusCode == 302 ||
            originCall.attributes.contains(skipAttribute)
        ) {
            return
        }

        // save() buffers the body so it can still be read from the exception.
        val exceptionCall = originCall.save()
        exceptionCall.attributes.put(skipAttribute, Unit)

        val exceptionResponse = exceptionCall.response
        // For example, 404 gives ClientRequestException and 301 gives RedirectResponseException,
        // while 600 falls through to the generic ResponseException.
        when (statusCode) {
            in 300..399 -> throw RedirectResponseException(exceptionResponse, "Redirect Response Exception")
            in 400..499 -> throw ClientRequestException(exceptionResponse, "Client Request Exception")
            in 500..599 -> throw ServerResponseException(exceptionResponse, "Server Response Exception")
        }
        throw ResponseException(exceptionResponse, "Response Exception")
    }
}
