/*
 * Each time a new string arrives, it is stored as the user's firstName in a copy of the state,
 * then passed to onChange.
 */
package app.editprofile

import androidx.compose.runtime.MutableState

import app.model.User

class ProfileFieldUpdater(
    private val stateHolder: MutableState<User>,
    private val onChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        stateHolder.value = stateHolder.value.copy(firstName = it)
        onChange(it)
    }
}
