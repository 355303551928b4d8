package app.compose3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * A remembered true/false state that survives recreation.
 */
@Composable
fun rememberBooleanState(initial: Boolean): MutableState<Boolean> = rememberSaveable { mutableStateOf(initial) }
