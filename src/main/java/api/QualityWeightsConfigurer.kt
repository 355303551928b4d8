/*
 * Advertises deflate and gzip, weighting deflate at 1.0 above gzip at 0.9.
 */
package api

import io.ktor.client.plugins.compression.ContentEncodingConfig

class QualityWeightsConfigurer : Function1<ContentEncodingConfig, Unit> {
    override operator fun invoke(config: ContentEncodingConfig) {
        config.deflate(1.0F)
        config.gzip(0.9F)
    }
}
