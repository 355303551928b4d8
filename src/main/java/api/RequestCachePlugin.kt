/*
 * Defines a Ktor client plugin that caches results; it is configured through Builder and installed
 * by the companion. install hooks three stages: request Render, response Transform and receive
 * After. Each stage gets a helper built from the same plugin instance, so they share its settings
 * and memory cache. The plugin's values are read from the builder once, when prepare constructs
 * it.
 */
package api

import android.util.LruCache
import com.cytavio.api.cytavio.entities.ApiDataResult
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.util.AttributeKey
import io.ktor.util.date.getTimeMillis
import io.ktor.util.reflect.typeInfo

class RequestCachePlugin(builder: Builder) {
    companion object Companion :
        HttpClientPlugin<Builder, RequestCachePlugin> {
        override val key: AttributeKey<RequestCachePlugin> = AttributeKey(
            "RequestCache",
            typeInfo<RequestCachePlugin>()
        )

        /**
         * Runs the configuration block on a fresh Builder, then builds the plugin from that
         * Builder.
         */
        override fun prepare(block: Builder.() -> Unit): RequestCachePlugin {
            return RequestCachePlugin(Builder().apply(block))
        }

        /**
         * The helper objects are created once per install, and every request on this client then
         * passes through the same three interceptors.
         */
        override fun install(plugin: RequestCachePlugin, scope: HttpClient) {
            val install = CacheInstallLambda(plugin)
            val store = CacheStoreLambda(plugin)
            scope.requestPipeline.intercept(HttpRequestPipeline.Render) { install.install(this) }
            scope.responsePipeline.intercept(HttpResponsePipeline.Transform) { store.store(this, it) }
            scope.receivePipeline.intercept(HttpReceivePipeline.After, RequestCacheInstaller(plugin))
        }
    }

    val moshi = builder.moshi
    val cacheName = builder.cacheName
    val cacheTag = builder.cacheTag
    val memoryCache = builder.memoryCache
    val timeProvider = builder.timeProvider

    class Builder {
        var moshi: WsConnection.SessionCallbacks? = null
        var cacheName = ""
        var cacheTag = ""
        /**
         * Defaults to Ktor's clock, but any function returning milliseconds can be set in the
         * configuration block.
         */
        var timeProvider: () -> Long = ::getTimeMillis

        /**
         * An LRU cache that evicts the least recently used entries once the summed sizeOf values
         * exceed maxSize.
         */
        class ResultCache(maxSize: Int) :
            LruCache<String, Any>(maxSize) {
            // Parsed results count as a flat 10 KiB, raw strings by their length
            override fun sizeOf(key: String?, value: Any?): Int {
                val bytes = when (value) {
                    is ApiDataResult<*> -> 10 * 1024
                    is String -> value.length
                    else -> 0
                }
                // The key length is added to the value weight. For example, the key "abc" holding
                // a parsed result weighs 3 + 10240 = 10243, and the same key holding "hello"
                // weighs 8.
                return (key?.length ?: 0) + bytes
            }
        }

        /**
         * 10 MiB in sizeOf units, which fits fewer than 1024 parsed results once key lengths are
         * added.
         */
        val memoryCache =
            ResultCache((10 * 1024 * 1024))
    }
}
