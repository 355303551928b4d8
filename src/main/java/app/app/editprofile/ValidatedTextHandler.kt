/*
 * Focus listener: each time the state reports focus, it passes the User's current secondName to
 * onValidNameChange; losing focus does nothing.
 */
package app.editprofile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.model.User

class ValidatedTextHandler(
    private val state: MutableState<User>,
    private val onValidNameChange: (String) -> Unit
) : (FocusState) -> Unit
{
    override fun invoke(validNameWrapper: FocusState) {
        if (validNameWrapper.isFocused) {
            onValidNameChange(state.value.secondName)
        }
    }
}
