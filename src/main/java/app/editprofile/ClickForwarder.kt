/*
 * Reacts to focus changes: only on gaining focus does it pass the current user's email to the
 * callback; losing focus does nothing.
 */
package app.editprofile

import androidx.compose.runtime.MutableState

import androidx.compose.ui.focus.FocusState
import app.model.User

class ClickForwarder(
    private val stateHolder: MutableState<User>,
    private val callback: (String) -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            stateHolder.value.email
                .run(callback)
        }
    }
}
