package app.editprofile

import androidx.compose.runtime.MutableState
import profile.ProfileFormState

class EmailChangeHandler (
    private val selectedGroupState: MutableState<ProfileFormState>,
    private val onEmailChange: (String) -> Unit
) : (String) -> Unit {

    /**
     * State is updated before the callback, so the callback already sees the new email in the
     * form.
     */
    override fun invoke(newEmail: String) {
        selectedGroupState.value = selectedGroupState.value.copy(
            email = newEmail
        )
        onEmailChange(newEmail)
    }
}
