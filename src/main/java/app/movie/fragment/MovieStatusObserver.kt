package app.movie.fragment

import androidx.lifecycle.lifecycleScope
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import i1.w1_2
import u2.x_2
import yq.f_2

/**
 * Обработчик изменения статуса фильма.
 */
internal class MovieStatusObserver(private val fragment: MovieFragment) : (Status) -> Unit {
    override fun invoke(newStatus: Status) {
        // The status is sent from a coroutine in the lifecycleScope of fragment.n(), so it follows
        // that lifecycle.
        f_2.c(fragment.n().lifecycleScope, null, null, MovieFragment.AuthNeededStatusSender(newStatus, fragment, null), 3)
    }
}

/**
 * Сохраняет высоту элемента после его размещения.
 */
class LayoutHeightObserver(
    private val heightState: w1_2?,
) : (x_2) -> Unit {
    override fun invoke(coordinates: x_2) {
        // Nothing is stored unless coordinates.e() is true and a state was given.
        if (coordinates.e() && heightState != null) {
            // Only the low 32 bits of a() are kept, e.g. 0x00000064000000C8 gives 200.
            heightState.setValue((coordinates.a() and 0xffffffffL).toInt())
        }
    }
}
