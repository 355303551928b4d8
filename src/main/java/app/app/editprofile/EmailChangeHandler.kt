/*
 * Copies the shared User with the new email into the state, then passes the same string on to
 * onEmailChange.
 */
package app.editprofile

import androidx.compose.runtime.MutableState
import app.model.User

class EmailChangeHandler (
    private val selectedGroupState: MutableState<User>,
    private val onEmailChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(newEmail: String) {
        selectedGroupState.value = selectedGroupState.value.copy(
            email = newEmail
        )
        onEmailChange(newEmail)
    }
}
