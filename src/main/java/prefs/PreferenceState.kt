package prefs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import preferences.PreferenceProperty

object PreferenceState {

    /**
     * A state that starts at the stored value; every value written to it is stored.
     */
    @Composable
    fun <T> observe(property: PreferenceProperty<T>): MutableState<T> {
        val state = remember(property) { mutableStateOf(property.value) }
        LaunchedEffect(property, state) {
            snapshotFlow { state.value }.drop(1).collect { property.setValue(it) }
        }
        return state
    }
}
