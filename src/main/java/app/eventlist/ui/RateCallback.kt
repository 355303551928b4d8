/*
 * Dispatches on kind. Kind 0 treats target as a state holder and, when p's e() check passes,
 * stores a value taken from p. Any other kind treats target as a RateDialogFragment and launches
 * updateStatus with p as a Status. Both casts are unchecked, so a mismatched target or p throws
 * ClassCastException.
 */
package app.eventlist.ui

import androidx.lifecycle.lifecycleScope
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment
import kotlinx.coroutines.launch

class RateCallback(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val state = target as i1.w1_2
                val coordinates = p as u2.x_2
                if (coordinates.e()) {
                    // Low 32 bits of the packed size value
                    state.setValue(coordinates.a().toInt())
                }
                return Unit
            }
            else -> {
                val fragment = target as RateDialogFragment
                val status = p as Status
                // invoke returns before updateStatus finishes. The coroutine is tied to this
                // lifecycle's scope and is cancelled when that lifecycle is destroyed.
                fragment.n().lifecycleScope.launch {
                    fragment.updateStatus(status)
                }
                return Unit
            }
        }
    }
}
