/*
 * Stores each new text layout result in the given state, so composables that read it recompose.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class StateUpdater(val state: MutableState<TextLayoutResult?>) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        state.value = it
    }
}
