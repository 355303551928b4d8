package app.image.painter

import app.painter.ImageBitmapHolder
import app.painter.ImageState
import app.source.ImageSource

/**
 * loadImage emits Loading states first, then exactly one Error or Success, and then the channel
 * closes.
 */
sealed class ImageLoadState {
    object ImageLoadStateEmpty : ImageLoadState()

    data class Loading(
        val placeholder: ImageState?,
        val request: Any,
        val progress: Float
    ) : ImageLoadState()

    data class Error(
        val request: Any,
        val result: ImageState?,
        val throwable: Throwable?
    ) : ImageLoadState()

    data class Success(
        val result: ImageBitmapHolder,
        val source: ImageSource,
        val request: Any,
    ) : ImageLoadState()
}
