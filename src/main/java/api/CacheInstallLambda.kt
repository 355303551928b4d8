/*
 * Points host-less requests at the cache server and attaches cache validators, wrapper headers and
 * timeouts before passing each request on. Its If-None-Match lookup reads the URL-to-ETag entry
 * that CacheStoreLambda writes, so the two must agree on the URL form.
 */
package api

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.clone
import io.ktor.http.path
import io.ktor.util.pipeline.PipelineContext

class CacheInstallLambda(private val feature: RequestCachePlugin) {

    suspend fun install(ctx: PipelineContext<Any, HttpRequestBuilder>) {
        val b = ctx.context
        // Only relative requests (empty host) are rewritten; the protocol falls back to HTTPS and
        // the port stays unchanged when ServerAddress.url is null.
        if (b.url.host == "") {
            b.url.protocol = ServerAddress.url?.protocol ?: URLProtocol.HTTPS
            ServerAddress.url?.let { b.url.port = it.port }
            b.url.host = feature.cacheName
            b.url.path(feature.cacheTag, "")

            feature.moshi?.let { value ->
                val av: String = Url(value.createNewCookieWrapper(b.url.clone().buildString())).parameters["key"] ?: ""

                b.url.parameters.append("key", av)
            }

            // The cache key is the fully built URL, so the key parameter must be appended first or
            // the lookup would miss.
            feature.memoryCache.get(b.url.clone().build().toString())?.let { cached ->
                b.header(HttpHeaders.IfNoneMatch, cached)
            }
        }

        val key = feature.moshi
        if (key != null) {
            val result = key.createRequestWrapper()
            if (result != null) for (it in result) b.header(it.first, it.second)
        }

        b.timeout {
            requestTimeoutMillis = feature.timeProvider()
            connectTimeoutMillis = feature.timeProvider()
            socketTimeoutMillis = feature.timeProvider()
        }

        ctx.proceed()
    }
}
