/*
 * Handles a presentation-mode choice by launching a coroutine in the given scope that stores the
 * mode in the shared state before passing it to onSelected.
 */
package app.compose

import com.cytavio.domain.entities.PresentationMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class PresentationModeHandler(
    private val scope: CoroutineScope,
    private val state: MutableState<PresentationMode>,
    private val onSelected: (PresentationMode) -> Unit
) : (PresentationMode) -> Unit {
    override fun invoke(mode: PresentationMode) {
        scope.launch {
            state.value = mode

            onSelected(mode)
        }
    }
}
