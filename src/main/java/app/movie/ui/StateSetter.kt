/*
 * Writes a callback argument into a state. Kind 0 expects a TextLayoutResult and needs a non-null
 * state. Any other kind expects a List and ignores a null state. An argument of the wrong type
 * fails the cast.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class StateSetter(
    private val kind: Int,
    private val state: MutableState<Any?>?,
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                val value = any as TextLayoutResult
                state!!.value = value
            }
            else -> {
                val list = any as List<*>
                state?.value = list
            }
        }
    }
}
