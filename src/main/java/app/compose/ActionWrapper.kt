/*
 * Wraps an action so that each call launches a coroutine in the given scope which first sets the
 * boolean state to false and then runs the action.
 */
package app.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class ActionWrapper(
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.value = false

            action()
        }
    }
}
