package app.movie.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.lifecycleScope
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.AuthNeededStatusSender
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import kotlinx.coroutines.launch

/**
 * Обработчик изменения статуса фильма.
 */
internal class MovieStatusObserver(private val fragment: MovieFragment) : (Status) -> Unit {
    override fun invoke(newStatus: Status) {
        // The status is sent from a coroutine in the lifecycleScope of the fragment's view, so it follows
        // that lifecycle.
        fragment.viewLifecycleOwner.lifecycleScope.launch { AuthNeededStatusSender(newStatus, fragment)() }
    }
}

/**
 * Сохраняет высоту элемента после его размещения.
 */
class LayoutHeightObserver(
    private val heightState: MutableState<Int>?,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Nothing is stored unless the coordinates are attached and a state was given.
        if (coordinates.isAttached && heightState != null) {
            // Only the height of the packed size is kept.
            heightState.value = coordinates.size.height
        }
    }
}
