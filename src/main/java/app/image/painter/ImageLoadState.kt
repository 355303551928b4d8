/*
 * Defines the states of one image load: Loading with placeholder and progress, then Success with a
 * painter and source, or Error with the error placeholder and cause.
 */
package app.image.painter

import androidx.compose.ui.graphics.painter.Painter
import app.source.ImageSource

sealed class ImageLoadState {
    object Empty : ImageLoadState()

    /** The end state of a poster's fade-in (app/movie/ui/PosterFadeIn.kt), which starts from Empty. */
    object Loaded : ImageLoadState()

    data class Loading(
        val placeholder: Painter?,
        val request: Any,
        val progress: Float
    ) : ImageLoadState()

    data class Error(
        val request: Any,
        val result: Painter?,
        val throwable: Throwable?
    ) : ImageLoadState()

    data class Success(
        val result: Painter,
        val source: ImageSource,
        val request: Any,
    ) : ImageLoadState()
}
