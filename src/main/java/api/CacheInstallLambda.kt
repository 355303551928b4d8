package api

import app.http.setPath
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.clone
import io.ktor.util.pipeline.PipelineContext

class CacheInstallLambda(private val feature: RequestCachePlugin) {

    suspend fun install(ctx: PipelineContext<Any, HttpRequestBuilder>) {
        val b = ctx.context
        // Only requests with an empty host are sent to the cache host over HTTPS.
        if (b.url.host == "") {
            b.url.protocol = URLProtocol.HTTPS
            b.url.host = feature.cacheName
            b.url.setPath(feature.cacheTag, "")

            // An empty key is appended when the URL built from the session has no key parameter.
            feature.session?.let { value ->
                val av: String = Url(value.createClient(b.url.clone().buildString())).parameters["key"] ?: ""

                b.url.parameters.append("key", av)
            }

            // Runs after the key is appended, because the stored ETag is keyed by the full URL.
            feature.memoryCache.get(b.url.clone().build().toString())?.let { cached ->
                b.header(HttpHeaders.IfNoneMatch, cached)
            }
        }

        val key = feature.session
        if (key != null) {
            val result = key.handleFrame()
            if (result != null) for (it in result) b.header(it.first, it.second)
        }

        // timeProvider is called separately for each of the three timeouts.
        b.timeout {
            requestTimeoutMillis = feature.timeProvider()
            connectTimeoutMillis = feature.timeProvider()
            socketTimeoutMillis = feature.timeProvider()
        }

        ctx.proceed()
    }
}
