/*
 * Runs on each received response. It reports all headers to the plugin's moshi listener and, for a
 * 304, attaches the cached entry for its ETag under the CustomResponse attribute. It always
 * proceeds at the end, so the response itself passes on unchanged.
 */
package api

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext

class RequestCacheInstaller(
    val plugin: RequestCachePlugin,
) : suspend (PipelineContext<HttpResponse, Unit>, HttpResponse) -> Unit {
    override suspend operator fun invoke(
        ctx: PipelineContext<HttpResponse, Unit>,
        response: HttpResponse,
    ) {
        // Each header value becomes its own pair, so two Set-Cookie values give two entries.
        plugin.moshi?.let { moshi ->
            val events = response.headers.entries().flatMapTo(ArrayList()) { entry ->
                entry.value.map { entry.key to it }
            }

            moshi.onServerHeaders(events)
        }

        // Weak and strong tags share a key: W/"abc" becomes "abc", and a missing ETag gives an
        // empty key.
        val etag = response.headers[HttpHeaders.ETag]?.replace("W/", "") ?: ""

        // A 304 response is answered from the cache entry stored for its ETag.
        if (response.status == HttpStatusCode.NotModified) {
            val result = plugin.memoryCache[etag]
            if (result != null) {
                response.call.attributes.put(AttributeKey<Any>("CustomResponse"), result)
            }
        }

        ctx.proceed()
    }
}
