package app.editprofile

import androidx.compose.runtime.MutableState
import b2.g0_2
import profile.ProfileFormState

class ValidatedTextHandler(
    private val state: MutableState<ProfileFormState>,
    private val onValidNameChange: (String) -> Unit
) : (g0_2) -> Unit
{
    // Passes the current secondName from state, not from the wrapper, and only when e() is true.
    override fun invoke(validNameWrapper: g0_2) {
        if (validNameWrapper.e()) {
            onValidNameChange(state.value.secondName)
        }
    }
}
