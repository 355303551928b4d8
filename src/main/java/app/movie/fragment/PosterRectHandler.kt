/*
 * Opens the expanded poster when the poster is tapped, passing the tapped frame in integer pixels
 * and the bitmap, which may be null.
 */
package app.movie.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.ui.geometry.Rect as FrameRect
import androidx.navigation.fragment.findNavController
import app.navigation.ExpandedPosterFragmentArgs
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import kotlin.math.roundToInt

/**
 * Класс обработчика нажатий на постер
 */
class PosterRectHandler(private val fragment: MovieFragment) :  (FrameRect, Bitmap?) -> Unit {
    override fun invoke(frame: FrameRect, bitmap: Bitmap?) {
        // Taps are ignored while the toolbar is hidden, and nothing happens when there is no movie
        // or picture.
        if (!fragment.toolbarVisible.value) return
        fragment.movie?.picture?.let {
            fragment.findNavController().navigate(
                ExpandedPosterFragmentArgs(
                    it,
                    with(frame) {
                        // Each edge rounds to the nearest integer, e.g. (10.4, 20.6, 110.5, 220.2)
                        // becomes Rect(10, 21, 111, 220).
                        Rect(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())
                    },
                    bitmap
                )
            )
        }
    }
}
