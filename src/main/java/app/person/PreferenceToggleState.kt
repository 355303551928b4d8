package app.person

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import preferences.PreferenceProperty

/**
 * A toggle whose value starts from a stored setting and is written back to it on every change
 * (the cast block's collapsed state, for instance).
 */
@Composable
fun rememberToggleState(initValue: PreferenceProperty<Boolean>): MutableState<Boolean> {
    val stored = initValue.flow.collectAsState(initValue.value)
    val local = rememberSaveable(stored.value) { mutableStateOf(stored.value) }
    LaunchedEffect(local.value) { initValue.setValue(local.value) }
    return local
}
