package app.movie.ui

import androidx.compose.runtime.MutableState
import factory.t2_2

/**
 * Each call replaces the state value, so readers of the state recompose.
 */
class StateUpdater(val state: MutableState<t2_2?>) : (t2_2) -> Unit {
    override fun invoke(it: t2_2) {
        state.value = it
    }
}
