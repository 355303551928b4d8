package app.movie.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import app.navigation.ExpandedPosterDirections
import c2.e_2
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import kotlin.math.roundToInt

/**
 * Класс обработчика нажатий на постер
 */
class PosterRectHandler(private val fragment: MovieFragment) :  (e_2, Bitmap?) -> Unit {
    override fun invoke(frame: e_2, bitmap: Bitmap?) {
        // Taps are ignored while the toolbar is hidden, and when the movie or its picture is null.
        if (!fragment.toolbarVisible.value) return
        fragment.movie?.picture?.let {
            j6.c_2.a(fragment).e(
                ExpandedPosterDirections(
                    it,
                    with(frame) {
                        // Each edge is rounded to the nearest int, e.g. 10.4 to 10 and 10.5 to 11.
                        Rect(a.roundToInt(), b.roundToInt(), c.roundToInt(), d.roundToInt())
                    },
                    bitmap
                )
            )
        }
    }
}
