/*
 * Runs one image load as a producer of ImageLoadState values. An empty Uri ends at once with an
 * Error, and a bitmap already in Fresco's memory cache ends with a copied Success tagged MEMORY.
 * Anything else sends Loading and hands the decode fetch to ImageBitmapSubscriber, which sends the
 * later states and closes the channel. awaitClose keeps this coroutine suspended until then. All
 * dependencies are read from the FrescoLoaderDeps state holders at the time of the call.
 */
package app.image.painter

import android.net.Uri
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import app.source.ImageSource
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun ProducerScope<ImageLoadState>.loadImage(
    imageRequestBuilder: ImageRequestBuilder,
    deps: FrescoLoaderDeps
) {
    val contextProvider = deps.contextProvider
    val pipelineProvider = deps.pipelineProvider


    val request = imageRequestBuilder.build()

    // With no source there is nothing to fetch, so the Error carries the error placeholder and the
    // channel closes before any pipeline call.
    if (request.sourceUri == Uri.EMPTY) {
        trySendBlocking(
            ImageLoadState.Error(
                request = imageRequestBuilder,
                result = deps.errorPlaceholderProvider.value,
                throwable = IllegalArgumentException("FrescoLoader: Empty Uri")
            )
        )
        channel.close()
        return
    }

    // This data source is closed whether or not the image is cached or a bitmap is found, so nothing
    // leaks when falling back to the decode fetch.
    val bitmapCacheSource = pipelineProvider.value.fetchImageFromBitmapCache(request, contextProvider.value)
    // Serve a copy of the bitmap straight from the memory cache when it is already there
    if (pipelineProvider.value.isInBitmapMemoryCache(request)) {
        // If the cache entry yields no CloseableBitmap or no underlying bitmap, control falls
        // through to the decode fetch below.
        try {
            bitmapCacheSource.result?.get()?.also { cImage ->
                if (cImage is CloseableBitmap) {
                    // The bitmap is copied as immutable, so the painter keeps its own pixels after
                    // the cache source is closed in finally.
                    cImage.underlyingBitmap?.also { bitmap ->
                        trySendBlocking(
                            ImageLoadState.Success(
                                BitmapPainter(
                                    bitmap.copy(
                                        bitmap.config!!,
                                        false
                                    ).asImageBitmap()
                                ),
                                ImageSource.MEMORY,
                                imageRequestBuilder
                            )
                        )
                        channel.close()
                        return
                    }
                }
            }

        } finally {
            bitmapCacheSource.close()
        }

    } else {
        bitmapCacheSource.close()
    }

    // Progress starts at 0, and later Loading states carry the data source's progress from the
    // subscriber.
    var loadingState: ImageLoadState = ImageLoadState.Loading(
        deps.placeholderProvider.value,
        imageRequestBuilder,
        0F
    )

    trySendBlocking(
        loadingState
    )

    val dataSource = pipelineProvider.value.fetchDecodedImage(request, contextProvider.value)

    // Callbacks run on the executor from deps, and each terminal callback closes the channel.
    dataSource.subscribe(
        ImageBitmapSubscriber(
            this,
            imageRequestBuilder,
            deps
        ), deps.executorProvider.value
    )

    // Suspends until the channel closes, either from the subscriber or from the collector
    // cancelling, then closes the decode source.
    awaitClose { dataSource.close() }

}
