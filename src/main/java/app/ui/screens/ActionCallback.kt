/*
 * Calls a() on a keyboard controller for kind 0, passes its argument to the function held in a
 * MutableState for kind 1, or invalidates h on an f_2 for any other kind.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import v0.f_2

class ActionCallback(
    private val kind: Int,
    private val target: Any?
) : (Any?) -> Unit {
    // kind selects which of the merged callbacks runs
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as SoftwareKeyboardController?)?.a()
            1 -> (target as MutableState<(Any?) -> Unit>).value(p1)
            else -> (target as f_2).h?.invalidate()
        }
    }
}
