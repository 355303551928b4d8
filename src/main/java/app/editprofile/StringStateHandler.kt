/*
 * Writes each new string into the state, then passes the same string to the callback.
 */
package app.editprofile

import androidx.compose.runtime.MutableState

class StringStateHandler(
    private val stateHolder: MutableState<String>,
    private val callback: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        stateHolder.value = it
        callback(it)
    }
}
