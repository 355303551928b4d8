/*
 * Handles the response side of the request cache. A call carrying a cached result is answered with
 * it at once. Otherwise, a successful 200 GET result from the cache host that has an ETag is
 * stored twice: under the ETag, and the ETag under the request URL, for CacheInstallLambda to send
 * back as If-None-Match.
 */
package api

import com.cytavio.api.cytavio.entities.ApiDataResult
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext

class CacheStoreLambda(private val feature: RequestCachePlugin) {

    suspend fun store(context: PipelineContext<HttpResponseContainer, HttpClientCall>, container: HttpResponseContainer) {
        val call = context.context
        // A 304 carries no body: the result cached for its ETag (attached by RequestCacheInstaller)
        // takes its place.
        call.attributes.getOrNull(AttributeKey<Any>("CustomResponse"))?.let { cached ->
            context.proceedWith(HttpResponseContainer(container.expectedType, cached))
            return
        }
        val response = container.response
        val httpResponse = call.response
        // Stripping the weak prefix lets weak and strong ETags share one key; a missing ETag
        // becomes blank, which skips storing.
        val header = httpResponse.headers[HttpHeaders.ETag]?.replace(oldValue = "W/", newValue = "") ?: ""
        val host = call.request.url.host

        val cacheManger = feature.memoryCache
        if (host == feature.cacheName && header.isNotBlank() && httpResponse.request.method == HttpMethod.Get &&
            httpResponse.status == HttpStatusCode.OK && response is ApiDataResult<*> && response.isSuccess
        ) {
            // Both entries are needed: the URL entry yields the ETag to send, and the ETag entry
            // yields the result that replaces a later 304.
            cacheManger.put(header, response)
            cacheManger.put(httpResponse.request.url.toString(), header)
        }

        context.proceed()
    }
}
