/*
 * Turns Fresco's decode callbacks into ImageLoadState values on the producer channel of one load
 * started by loadImage. Progress callbacks send Loading and leave the channel open. Cancellation,
 * failure and a new result each send one final state and close the channel, which lets loadImage's
 * awaitClose finish and close the data source. Errors are logged through the Logger2 from
 * ServiceLocator and carry the error placeholder from deps.
 */
package app.image.painter

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import app.di.ServiceLocator
import app.display.Logger2
import app.source.ImageSource
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class ImageBitmapSubscriber(
    private val channel: ProducerScope<ImageLoadState>,
    private val builder: ImageRequestBuilder,
    private val deps: FrescoLoaderDeps
) : BaseBitmapDataSubscriber() {


    /**
     * Cancellation is reported as an Error, the same way as failure, and a generic
     * IllegalArgumentException is used when the source has no failure cause.
     */
    override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        val throwable = dataSource.failureCause ?: IllegalArgumentException(
            "FrescoLoader: Unknown error"
        )
        ServiceLocator.get(Logger2::class.java).exception(throwable)
        channel.trySendBlocking(
            ImageLoadState.Error(
                request = builder,
                result = deps.errorPlaceholderProvider.value,
                throwable = throwable
            )
        )
        // channel.channel is the producer's send channel, and closing it ends the flow after this
        // state.
        channel.channel.close()
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        val throwable = dataSource.failureCause ?: IllegalArgumentException(
            "FrescoLoader: Unknown error"
        )
        ServiceLocator.get(Logger2::class.java).exception(throwable)
        channel.trySendBlocking(
            ImageLoadState.Error(
                request = builder,
                result = deps.errorPlaceholderProvider.value,
                throwable = throwable
            )
        )
        channel.channel.close()
    }

    /**
     * A null bitmap becomes an Error instead of a Success, so the load still ends with exactly one
     * final state.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        channel.trySendBlocking(
            bitmap?.let {
                // The bitmap is copied as in loadImage's memory path, so the painter owns its
                // pixels. Every result of the decode fetch is tagged NETWORK.
                ImageLoadState.Success(
                    result = BitmapPainter(bitmap.copy(it.config!!, false).asImageBitmap()),
                    source = ImageSource.NETWORK,
                    request = builder
                )
            } ?: ImageLoadState.Error(
                request = builder,
                result = deps.errorPlaceholderProvider.value,
                throwable = IllegalArgumentException(
                    "FrescoLoader: Bitmap is null after load"
                )
            )
        )
        channel.channel.close()
    }

    /**
     * No close here, because Loading states may repeat and the unlimited buffer in
     * FrescoLoaderDeps.load holds them until collected.
     */
    override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        channel.trySendBlocking(
            ImageLoadState.Loading(
                placeholder = deps.placeholderProvider.value,
                request = builder,
                progress = dataSource.progress
            )
        )
    }

}
